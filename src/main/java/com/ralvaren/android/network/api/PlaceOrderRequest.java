/*
 * Builds a menu order's JSON body from the guest's cart. from turns each CartEntry into an
 * OrderItem of menu item id, quantity and chosen options, then wraps these items with the menu id
 * in a nested GuestMenuOrder. The guest's message becomes specialInfo and the form fields go into
 * fields. The constructor is private, so from is the only way to build a request.
 */
package com.ralvaren.android.network.api;

import com.google.gson.annotations.SerializedName;
import com.ralvaren.android.data.CartEntry;
import com.ralvaren.android.data.GuestData;
import com.ralvaren.android.form.FormField;
import com.ralvaren.android.network.api.pojo.IdEntity;
import com.ralvaren.android.network.api.pojo.IdValueEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A menu order: the menu, its items with quantities and chosen options, the guest's message and
 * the order form's fields.
 */
public class PlaceOrderRequest {
    @SerializedName("specialInfo")
    private final String specialInfo;
    @SerializedName("guestMenuOrder")
    private final GuestMenuOrder guestMenuOrder;
    @SerializedName("fields")
    private final List<FormField> fields;

    private PlaceOrderRequest(String specialInfo, GuestMenuOrder guestMenuOrder, List<FormField> fields) {
        this.specialInfo = specialInfo;
        this.guestMenuOrder = guestMenuOrder;
        this.fields = fields;
    }

    /**
     * A null field is left out.
     */
    public static PlaceOrderRequest from(GuestData guestData, FormField field, String message, ArrayList<FormField> additionalFields) {
        List<OrderItem> items = new ArrayList<>();
        for (CartEntry entry : guestData.getEntries()) {
            // Each entry gets its own options list, so an entry with no option map sends an empty
            // list, not null.
            List<IdValueEntity> options = new ArrayList<>();
            if (entry.getOptions() != null) {
                for (Map.Entry<Integer, String> option : entry.getOptions().entrySet()) {
                    // Each map entry becomes one id and value pair, so option 3 chosen as "Large"
                    // is sent as id 3 with value "Large".
                    options.add(new IdValueEntity(option.getKey(), option.getValue()));
                }
            }
            items.add(new OrderItem(new IdEntity(entry.getMenuItemId()), entry.getQuantity(), options));
        }
        List<FormField> fields = new ArrayList<>();
        // The single field, when present, comes first, followed by the additional fields in their
        // own order. With both null the list is sent empty.
        if (field != null) {
            fields.add(field);
        }
        if (additionalFields != null) {
            fields.addAll(additionalFields);
        }
        // The message is passed on as given, so a null message leaves specialInfo null.
        return new PlaceOrderRequest(message, new GuestMenuOrder(new IdEntity(guestData.getMenuId()), items), fields);
    }

    public GuestMenuOrder getGuestMenuOrder() {
        return guestMenuOrder;
    }

    /**
     * Distinct from the models package's GuestMenuOrder: this one is the request shape, with the
     * menu and order items given by id.
     */
    public static class GuestMenuOrder {
        @SerializedName("menu")
        private final IdEntity menu;
        @SerializedName("orderItems")
        private final List<OrderItem> orderItems;

        GuestMenuOrder(IdEntity menu, List<OrderItem> orderItems) {
            this.menu = menu;
            this.orderItems = orderItems;
        }

        public IdEntity getMenu() {
            return menu;
        }
    }

    static class OrderItem {
        @SerializedName("menuItem")
        private final IdEntity menuItem;
        @SerializedName("quantity")
        private final int quantity;
        @SerializedName("options")
        private final List<IdValueEntity> options;

        OrderItem(IdEntity menuItem, int quantity, List<IdValueEntity> options) {
            this.menuItem = menuItem;
            this.quantity = quantity;
            this.options = options;
        }
    }
}
