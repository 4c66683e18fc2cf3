/*
 * Gson fills propertyBranding from the "propertyBranding" member; when it is absent, each call
 * builds a new empty PropertyBranding, so nothing set on that object is kept between calls.
 */
package com.ralvaren.android.theme;

import com.google.gson.annotations.SerializedName;

/**
 * The white-label branding of a property or a property group.
 */
public class Branding {
    @SerializedName("propertyBranding")
    private PropertyBranding propertyBranding;

    /**
     * Never null: a branding without it gives the default colours.
     */
    public PropertyBranding propertyBranding() {
        return propertyBranding == null ? new PropertyBranding() : propertyBranding;
    }
}
