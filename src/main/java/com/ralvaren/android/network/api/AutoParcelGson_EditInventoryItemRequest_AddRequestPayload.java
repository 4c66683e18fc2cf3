/*
 * Immutable value implementation of EditInventoryItemRequest.AddRequestPayload, whose six fields
 * Gson maps to and from the annotated JSON keys. Code builds it through
 * EditInventoryItemRequest.AddRequestPayload.create, which calls the package-private constructor
 * directly. The constructor rejects a null identifier or a null field-value list, while price and
 * both dates may be null. The accessors return the stored references as they are, and equals,
 * hashCode and toString all cover the same six fields.
 */
package com.ralvaren.android.network.api;

import com.ralvaren.android.models.inventory.FieldValue;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_EditInventoryItemRequest_AddRequestPayload extends EditInventoryItemRequest.AddRequestPayload {
    @SerializedName(value = "identifier")
    private final String identifier;
    @SerializedName(value = "inventoryItemTypeId")
    private final int typeId;
    @SerializedName(value = "price")
    private final Float price;
    @SerializedName(value = "effectiveStart")
    private final Date effectiveStart;
    @SerializedName(value = "effectiveEnd")
    private final Date effectiveEnd;
    @SerializedName(value = "fieldValues")
    private final List<FieldValue> valuesList;

    AutoParcelGson_EditInventoryItemRequest_AddRequestPayload(
            String identifier,
            int typeId,
            Float price,
            Date effectiveStart,
            Date effectiveEnd,
            List<FieldValue> valuesList) {
        // identifier and valuesList are required because equals and hashCode call methods on them
        // without a null check. When Gson builds this class from JSON it does not run this
        // constructor, so these checks hold only for objects created in code.
        if (identifier == null) {
            throw new NullPointerException("Null identifier");
        }
        this.identifier = identifier;
        this.typeId = typeId;
        this.price = price;
        this.effectiveStart = effectiveStart;
        this.effectiveEnd = effectiveEnd;
        if (valuesList == null) {
            throw new NullPointerException("Null valuesList");
        }
        this.valuesList = valuesList;
    }

    @Override
    public String identifier() {
        return identifier;
    }

    @Override
    public int typeId() {
        return typeId;
    }

    @Override
    public Float price() {
        return price;
    }

    @Override
    public Date effectiveStart() {
        return effectiveStart;
    }

    @Override
    public Date effectiveEnd() {
        return effectiveEnd;
    }

    @Override
    public List<FieldValue> valuesList() {
        return valuesList;
    }

    @Override
    public String toString() {
        return "AddRequestPayload{"
            + "identifier=" + identifier
            + ", typeId=" + typeId
            + ", price=" + price
            + ", effectiveStart=" + effectiveStart
            + ", effectiveEnd=" + effectiveEnd
            + ", valuesList=" + valuesList
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AddRequestPayload and compares it through its accessors, so an object of
        // another subclass with equal values also counts as equal.
        if (o instanceof EditInventoryItemRequest.AddRequestPayload) {
            EditInventoryItemRequest.AddRequestPayload that = (EditInventoryItemRequest.AddRequestPayload) o;
            // The nullable fields (price and the two dates) count as equal when both sides are
            // null. Float.equals also treats two NaN prices as equal.
            return (this.identifier.equals(that.identifier()))
                && (this.typeId == that.typeId())
                && (this.price == null ? that.price() == null : this.price.equals(that.price()))
                && (this.effectiveStart == null ? that.effectiveStart() == null : this.effectiveStart.equals(that.effectiveStart()))
                && (this.effectiveEnd == null ? that.effectiveEnd() == null : this.effectiveEnd.equals(that.effectiveEnd()))
                && (this.valuesList.equals(that.valuesList()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds in each field in declaration order by multiplying by 1000003 and XOR-ing in that
        // field's hash, and overflow wraps silently. A null field adds 0, and typeId is XOR-ed in
        // as its raw int, so typeId 5 XORs 5 into the running value.
        int h = 1;
        h *= 1000003;
        h ^= this.identifier.hashCode();
        h *= 1000003;
        h ^= this.typeId;
        h *= 1000003;
        h ^= (this.price == null) ? 0 : this.price.hashCode();
        h *= 1000003;
        h ^= (this.effectiveStart == null) ? 0 : this.effectiveStart.hashCode();
        h *= 1000003;
        h ^= (this.effectiveEnd == null) ? 0 : this.effectiveEnd.hashCode();
        h *= 1000003;
        h ^= this.valuesList.hashCode();
        return h;
    }

}
