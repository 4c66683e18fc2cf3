/*
 * Gson reads the style name into the enum; a missing style means CLASSIC, so the home screen
 * always gets one of the two layouts.
 */
package com.ralvaren.android.theme;

import com.google.gson.annotations.SerializedName;

/**
 * How the hotel home screen lays out the facilities.
 */
public class HotelHomeScreenBranding {
    @SerializedName("style")
    private HotelHomeStyle style;

    public HotelHomeStyle style() {
        return style == null ? HotelHomeStyle.CLASSIC : style;
    }

    public enum HotelHomeStyle {
        CLASSIC,
        LIST
    }
}
