/*
 * Immutable values describing one cart line; Cart builds them from rows and reads them when
 * inserting.
 */
package com.ralvaren.android.data;

import java.util.Map;

/**
 * A menu item in the cart: how many, with the chosen option values keyed by option id.
 */
public class CartEntry {
    private final int id;
    private final int menuId;
    private final int menuItemId;
    private final int quantity;
    /**
     * Option id to chosen value; null when the stored options were null, and the constructor keeps
     * the caller's map itself.
     */
    private final Map<Integer, String> options;

    public CartEntry(int id, int menuId, int menuItemId, int quantity, Map<Integer, String> options) {
        this.id = id;
        this.menuId = menuId;
        this.menuItemId = menuItemId;
        this.quantity = quantity;
        this.options = options;
    }

    /**
     * 0 until the entry is in the cart.
     */
    public int getId() {
        return id;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getMenuItemId() {
        return menuItemId;
    }

    public int getQuantity() {
        return quantity;
    }

    public Map<Integer, String> getOptions() {
        return options;
    }
}
