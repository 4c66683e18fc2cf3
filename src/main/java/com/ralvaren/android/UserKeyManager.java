/*
 * A singleton that holds no state and returns SessionStore's current uuid on each call, so the key
 * changes as soon as the session does.
 */
package com.ralvaren.android;

import com.ralvaren.android.common.SessionStore;

/**
 * The key of the guest using the app: the signed-in guest's uuid, or null.
 */
public final class UserKeyManager {
    private static final UserKeyManager INSTANCE = new UserKeyManager();

    private UserKeyManager() {
    }

    public static UserKeyManager getInstance() {
        return INSTANCE;
    }

    public String getUserKey() {
        return SessionStore.getInstance().getUuid();
    }
}
