/*
 * Describes one orderable menu item with its price, optional price text, group and options. Its
 * image stays behind a package-private accessor.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import java.util.List;

import unnamed.AutoParcelGson;

/**
 * An orderable item of a menu, with its options.
 */
@AutoParcelGson
public abstract class MenuItem extends AliceSortableEntity<MenuItem> implements Parcelable {
    public abstract String getName();

    /**
     * A float, the type Hotel.formatCurrency takes for its amount.
     */
    public abstract float getPrice();

    public abstract String getInformation();

    abstract Image image();

    public abstract String getPriceTextOverride();

    public abstract MenuItemGroup getMenuItemGroup();

    public abstract List<MenuItemOption> getMenuItemOptions();
}
