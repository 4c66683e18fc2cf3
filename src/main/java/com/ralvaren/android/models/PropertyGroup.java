/*
 * Carries the brand group's name; its logo is reachable only inside this package.
 */
package com.ralvaren.android.models;

import unnamed.AutoParcelGson;

/**
 * A group of hotels under one brand.
 */
@AutoParcelGson
public abstract class PropertyGroup implements AliceEntity {
    public abstract String getName();

    abstract Image logo();
}
