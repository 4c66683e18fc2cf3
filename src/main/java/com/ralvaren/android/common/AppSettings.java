/*
 * Reads and writes app-wide settings in a private preference file; each getInstance call wraps a
 * fresh handle on the application's context, so instances share nothing but that file.
 */
package com.ralvaren.android.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvaren.android.RalvaRen;

/**
 * App-wide settings: the hotel the guest last signed in to and whether the server allows
 * messaging.
 */
public class AppSettings {
    private final SharedPreferences prefs;

    private AppSettings(Context context) {
        prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static AppSettings getInstance() {
        return new AppSettings(RalvaRen.getInstance());
    }

    public void setHotel(Integer hotelId, String hotelName) {
        // hotelId must not be null: it is unboxed for putInt and would throw.
        prefs.edit().putInt("login_hotel_id", hotelId).putString("login_hotel_name", hotelName).apply();
    }

    public void setMessagingEnabled(boolean enabled) {
        prefs.edit().putBoolean("messaging_enabled", enabled).apply();
    }

    public boolean isMessagingEnabled() {
        // Messaging counts as allowed until false has been stored.
        return prefs.getBoolean("messaging_enabled", true);
    }
}
