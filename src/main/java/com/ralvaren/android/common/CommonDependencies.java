/*
 * Bundles an activity's layout inflater with the branding manager so screens get both from one
 * object.
 */
package com.ralvaren.android.common;

import android.view.LayoutInflater;

import com.ralvaren.android.theme.Branding;

/**
 * What the screens of an activity share: its layout inflater and the branding.
 */
public class CommonDependencies {
    private final LayoutInflater layoutInflater;
    private final BrandingManager brandingManager;

    public CommonDependencies(LayoutInflater layoutInflater, BrandingManager brandingManager) {
        this.layoutInflater = layoutInflater;
        this.brandingManager = brandingManager;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public Branding getAppConfig() {
        // Asks the manager on each call, so a branding applied later is seen at once.
        return brandingManager.getBranding();
    }
}
