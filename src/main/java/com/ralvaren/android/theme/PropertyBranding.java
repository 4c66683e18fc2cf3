/*
 * Gson fills the colour strings and the two nested brandings. Each colour getter passes its string
 * and a default to color. Each nested getter returns a new empty instance when its member is
 * missing, so callers never check for null. The selected tab icon colour is the one colour whose
 * default the caller must supply.
 */
package com.ralvaren.android.theme;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

/**
 * Colours of the tab bar and navigation bar, the floating checkout button and the home screen
 * style; colours are "#RRGGBB" texts, and a missing one gives the default.
 */
public class PropertyBranding {
    @SerializedName("tabBarBackgroundColor")
    private String tabBarBackgroundColor;
    @SerializedName("tabBarIconColor")
    private String tabBarIconColor;
    @SerializedName("tabBarIconSelectedColor")
    private String tabBarIconSelectedColor;
    @SerializedName("navigationBarBackgroundColor")
    private String navigationBarBackgroundColor;
    @SerializedName("floatingCheckoutView")
    private FloatingCheckoutViewBranding floatingCheckoutView;
    @SerializedName("hotelHomeScreen")
    private HotelHomeScreenBranding hotelHomeScreen;

    /**
     * Also used by FloatingCheckoutViewBranding. Null or empty gives the fallback; otherwise
     * Color.parseColor converts the text, so "#FF0000" becomes opaque red 0xFFFF0000. A text it
     * cannot parse throws IllegalArgumentException.
     */
    static int color(String value, int fallback) {
        return value == null || value.isEmpty() ? fallback : Color.parseColor(value);
    }

    public FloatingCheckoutViewBranding floatingCheckoutViewBranding() {
        // When the member is absent, a new instance is built on every call, and its getters then
        // return the caller's fallbacks.
        return floatingCheckoutView == null ? new FloatingCheckoutViewBranding() : floatingCheckoutView;
    }

    public HotelHomeScreenBranding hotelHomeScreenBranding() {
        return hotelHomeScreen == null ? new HotelHomeScreenBranding() : hotelHomeScreen;
    }

    public int tabBarBackgroundColor() {
        return color(tabBarBackgroundColor, Color.WHITE);
    }

    public int tabBarIconColor() {
        return color(tabBarIconColor, Color.GRAY);
    }

    public int tabBarIconSelectedColor(int fallback) {
        return color(tabBarIconSelectedColor, fallback);
    }

    public int navigationBarBackgroundColor() {
        return color(navigationBarBackgroundColor, Color.WHITE);
    }
}
