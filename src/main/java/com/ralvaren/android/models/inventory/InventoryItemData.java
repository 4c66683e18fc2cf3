package com.ralvaren.android.models.inventory;

import java.util.Date;
import java.util.List;

/**
 * Data view for {@link InventoryItem} class.
 */
public interface InventoryItemData {

    String identifier();

    int typeId();

    /**
     * Boxed, so an item can have no price at all.
     */
    Float price();

    /** Null if no effective period for this item. */
    Date effectiveStart();

    /**
     * Null means the period has no end; it is only read when a start exists.
     */
    Date effectiveEnd();

    List<FieldValue> valuesList();
}
