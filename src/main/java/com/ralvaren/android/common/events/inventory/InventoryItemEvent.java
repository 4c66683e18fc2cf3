package com.ralvaren.android.common.events.inventory;

// SKELETON: replaced by the issue that writes this screen.
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.inventory.Inventory;
public class InventoryItemEvent {
    public static void onItemTypeSelected(Inventory inventory, Facility facility) { }
}
