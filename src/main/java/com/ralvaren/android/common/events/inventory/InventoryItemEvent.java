/*
 * Logs the item-type selection under the same Analytics tag and event-name form that Analytics
 * uses.
 */
package com.ralvaren.android.common.events.inventory;

import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.inventory.Inventory;

import timber.log.Timber;

/**
 * The usage event of a guest picking an item type to add. Like the Analytics events, it goes to
 * the log.
 */
public final class InventoryItemEvent {
    private InventoryItemEvent() {
    }

    public static void onItemTypeSelected(Inventory inventory, Facility facility) {
        // Unlike Analytics, a null facility throws here, since its id is read directly.
        Timber.tag("Analytics").i("item_type_select [%d, %d]", inventory.getId(), facility.getId());
    }
}
