/*
 * Holds the branding to show: apply sets it outright, and getBranding otherwise falls back to the
 * store, caching what it finds.
 */
package com.ralvaren.android.common;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.theme.Branding;

import unnamed.HotelDataStore;

/**
 * The white-label branding in use: the one last applied, else the stored one, else the defaults.
 */
public class BrandingManager {
    private final HotelDataStore store;
    private Branding branding;

    public BrandingManager(HotelDataStore store) {
        this.store = store;
    }

    public static BrandingManager getInstance(Context context) {
        return ((RalvaRen) context.getApplicationContext()).getComponent().brandingManager();
    }

    public void apply(Branding branding) {
        this.branding = branding;
    }

    public Branding getBranding() {
        if (branding == null) {
            branding = store.getBranding();
        }
        // A null from the store is not cached, so the store is asked again on the next call, and
        // each such call builds fresh defaults.
        return branding != null ? branding : new Branding();
    }
}
