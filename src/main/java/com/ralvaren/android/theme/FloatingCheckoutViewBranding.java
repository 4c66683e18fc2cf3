/*
 * Holds three colour strings read by Gson and turns each into a colour int through
 * PropertyBranding.color. A missing or empty string yields the fallback the caller passes, and a
 * set one is parsed by Color.parseColor. An empty instance, which PropertyBranding builds when the
 * member is absent, always returns the callers' fallbacks.
 */
package com.ralvaren.android.theme;

import com.google.gson.annotations.SerializedName;

/**
 * Colours of the floating place-order button, each with the caller's fallback.
 */
public class FloatingCheckoutViewBranding {
    @SerializedName("backgroundColor")
    private String backgroundColor;
    @SerializedName("borderColor")
    private String borderColor;
    @SerializedName("textColor")
    private String textColor;

    public int backgroundColor(int fallback) {
        return PropertyBranding.color(backgroundColor, fallback);
    }

    public int borderColor(int fallback) {
        return PropertyBranding.color(borderColor, fallback);
    }

    public int textColor(int fallback) {
        return PropertyBranding.color(textColor, fallback);
    }
}
