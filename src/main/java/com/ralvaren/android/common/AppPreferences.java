/*
 * Keeps small flags and values in a private preference file, opened through the application
 * instance on each call. Per-hotel notification flags are keys built from the hotel id, and the
 * last unmatched location is stored as two decimal strings. Writes use apply, so they reach memory
 * at once and disk later.
 */
package com.ralvaren.android.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.ralvaren.android.RalvaRen;

/**
 * Small preferences kept beside the session.
 */
public final class AppPreferences {
    private AppPreferences() {
    }

    private static SharedPreferences prefs() {
        return RalvaRen.getInstance().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Whether the hotel's local notifications are on, per hotel.
     */
    public static final class HotelNotifications {
        private HotelNotifications() {
        }

        /**
         * A null id is ignored, so no key built from null is written; hotel 12 sets
         * notifications_12 to true.
         */
        public static void scheduleForHotel(Integer hotelId) {
            if (hotelId != null) {
                prefs().edit().putBoolean("notifications_" + hotelId, true).apply();
            }
        }

        public static void clearForHotel(Integer hotelId) {
            if (hotelId != null) {
                prefs().edit().remove("notifications_" + hotelId).apply();
            }
        }
    }

    /**
     * The last location searched without finding a hotel.
     */
    public static final class LocationStore {
        private LocationStore() {
        }

        /**
         * String.valueOf keeps the full double precision, which putFloat would lose; the location
         * must not be null.
         */
        public static void save(Location location) {
            prefs().edit()
                    .putString("location_lat", String.valueOf(location.getLatitude()))
                    .putString("location_lng", String.valueOf(location.getLongitude()))
                    .apply();
        }
    }
}
