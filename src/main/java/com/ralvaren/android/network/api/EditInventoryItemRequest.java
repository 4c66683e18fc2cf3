/*
 * Request body for editing an inventory item. It pairs the item data with an optional ticket id
 * and an optional workflow state. Instances are made only through create, and the nested
 * AddRequestPayload supplies an InventoryItemData value that can be passed as the item. The
 * workflow state is sent as an object that wraps the id, not as a bare number.
 */
package com.ralvaren.android.network.api;

import com.ralvaren.android.models.inventory.FieldValue;
import com.ralvaren.android.models.inventory.InventoryItemData;
import com.ralvaren.android.network.api.pojo.IdEntity;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.AutoParcelGson;

public final class EditInventoryItemRequest {

    @SerializedName("inventoryItem")
    private final InventoryItemData item;

    @SerializedName("id")
    private final Integer ticketId;

    @SerializedName("workflowState")
    private final IdEntity wfState;

    private EditInventoryItemRequest(InventoryItemData item, Integer ticketId,
                                     Integer workflowStateId) {
        this.item = item;
        this.ticketId = ticketId;
        // A null workflow-state id leaves wfState null, and no IdEntity is built. Otherwise the id
        // is wrapped, so 3 becomes new IdEntity(3).
        wfState = workflowStateId == null ? null : new IdEntity(workflowStateId);
    }

    public static EditInventoryItemRequest create(InventoryItemData item,
                                                  Integer ticketId, Integer workflowStateId) {
        return new EditInventoryItemRequest(item, ticketId, workflowStateId);
    }

    /**
     * The concrete implementation is AutoParcelGson_EditInventoryItemRequest_AddRequestPayload in
     * this package, which create instantiates directly.
     */
    @AutoParcelGson
    public abstract static class AddRequestPayload implements InventoryItemData {

        /**
         * identifier and valuesList must be non-null, or the implementation's constructor throws
         * NullPointerException.
         */
        public static AddRequestPayload create(String identifier, int typeId, Float price,
                                               Date effectiveStart, Date effectiveEnd,
                                               List<FieldValue> valuesList) {
            return new AutoParcelGson_EditInventoryItemRequest_AddRequestPayload(identifier, typeId, price,
                effectiveStart, effectiveEnd, valuesList);
        }
    }
}
