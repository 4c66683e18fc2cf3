/*
 * Derives the re-sign-in token from the session store instead of storing one.
 */
package com.ralvaren.android.common;

import android.text.TextUtils;

/**
 * The token that signs the guest in to a hotel again: the uuid of a sign-in made in that hotel.
 */
public class HotelTokenStore {
    private final SessionStore sessionStore;

    public HotelTokenStore(SessionStore sessionStore) {
        this.sessionStore = sessionStore;
    }

    /**
     * Null when the guest hasn't signed in to this hotel.
     */
    public String getToken(int hotelId) {
        String uuid = sessionStore.getUuid();
        // A uuid saved while hotel 7 was selected is returned for 7 and null for 8; with no
        // sign-in the uuid is empty and null comes back.
        return !TextUtils.isEmpty(uuid) && sessionStore.getLoginHotelId() == hotelId ? uuid : null;
    }
}
