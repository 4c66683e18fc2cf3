/*
 * Stores each hotel's session key under its id in a private preference file; getInstance builds a
 * fresh, stateless object each time.
 */
package com.ralvaren.android.common;

import android.content.Context;

import com.ralvaren.android.RalvaRen;

/**
 * Remembers the session key of each hotel the guest left, so it can be resumed.
 */
public class HotelSessionManager {
    private HotelSessionManager() {
    }

    public static HotelSessionManager getInstance() {
        return new HotelSessionManager();
    }

    public void saveHotelSession(Integer hotelId, String sessionKey) {
        // A null hotel id stores under the key "null".
        RalvaRen.getInstance().getSharedPreferences("hotel_sessions", Context.MODE_PRIVATE)
                .edit().putString(String.valueOf(hotelId), sessionKey).apply();
    }
}
