/*
 * Names the heading for a set of menu items; being sortable, headings can be ordered by sort
 * index.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import unnamed.AutoParcelGson;

/**
 * A heading that menu items are grouped under.
 */
@AutoParcelGson
public abstract class MenuItemGroup extends AliceSortableEntity<MenuItemGroup> implements Parcelable {
    public abstract String getName();
}
