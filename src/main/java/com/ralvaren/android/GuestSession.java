/*
 * A stateless singleton that reads and clears the login through SessionStore.getInstance() on
 * every call. Its answer therefore always follows the session store's current state.
 */
package com.ralvaren.android;

import com.ralvaren.android.common.SessionStore;

/**
 * Whether a guest is signed in, as the app's lifecycle sees it.
 */
public final class GuestSession {
    private static final GuestSession INSTANCE = new GuestSession();

    private GuestSession() {
    }

    public static GuestSession getInstance() {
        return INSTANCE;
    }

    public boolean isActive() {
        return SessionStore.getInstance().isLoggedIn();
    }

    public void reset() {
        SessionStore.getInstance().resetLogin();
    }
}
