/*
 * Pairs a menu id with the cart entries ordered from it; it holds the list it was given, so later
 * changes to that list show through.
 */
package com.ralvaren.android.data;

import java.util.List;

/**
 * What the guest orders: the cart's entries of one menu.
 */
public class GuestData {
    private final int menuId;
    private final List<CartEntry> entries;

    public GuestData(int menuId, List<CartEntry> entries) {
        this.menuId = menuId;
        this.entries = entries;
    }

    public int getMenuId() {
        return menuId;
    }

    public List<CartEntry> getEntries() {
        return entries;
    }
}
