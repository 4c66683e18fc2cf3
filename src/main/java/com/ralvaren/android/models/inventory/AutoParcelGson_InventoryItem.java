/*
 * Holds one inventory item: its id, its identifier, its item type id, an optional price, optional
 * effective start and end dates, and its list of field values. Besides moving through JSON and a
 * Parcel, it defines value equality. equals compares all seven values through the other object's
 * accessors, and hashCode mixes the same seven, so equal items hash alike. The valuesList
 * comparison and hash rely on FieldValue's own equals and hashCode for each element.
 */
package com.ralvaren.android.models.inventory;

import android.os.Parcel;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_InventoryItem extends InventoryItem {

    @SerializedName(value = "id")
    private final int getId;
    @SerializedName(value = "identifier")
    private final String identifier;
    @SerializedName(value = "inventoryItemTypeId")
    private final int typeId;
    /**
     * Boxed, so it may be null. equals compares it with Float.equals, under which NaN equals NaN
     * and 0.0f differs from -0.0f.
     */
    @SerializedName(value = "price")
    private final Float price;
    /**
     * Both dates are compared with Date.equals, which compares the millisecond instant.
     */
    @SerializedName(value = "effectiveStart")
    private final Date effectiveStart;
    @SerializedName(value = "effectiveEnd")
    private final Date effectiveEnd;
    @SerializedName(value = "fieldValues")
    private final List<FieldValue> valuesList;

    AutoParcelGson_InventoryItem(
            int getId,
            String identifier,
            int typeId,
            Float price,
            Date effectiveStart,
            Date effectiveEnd,
            List<FieldValue> valuesList) {
        this.getId = getId;
        // identifier and valuesList are the only checked references, and equals and hashCode
        // dereference them without null guards because of this check.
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
    public int getId() {
        return getId;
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
        return "InventoryItem{"
                + "getId=" + getId + ", "
                + "identifier=" + identifier + ", "
                + "typeId=" + typeId + ", "
                + "price=" + price + ", "
                + "effectiveStart=" + effectiveStart + ", "
                + "effectiveEnd=" + effectiveEnd + ", "
                + "valuesList=" + valuesList
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InventoryItem) {
            InventoryItem that = (InventoryItem) o;
            // identifier is compared as this.identifier.equals(...), so another InventoryItem
            // whose identifier() returns null compares unequal instead of throwing.
            return (this.getId == that.getId())
                    && (this.identifier.equals(that.identifier()))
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
        // Follows the same multiply-then-XOR scheme as FieldValue. The primitive ints are XORed
        // directly, for example a getId of 5 gives 1000003 ^ 5 = 1000006 after the first step. The
        // nullable fields add 0 when null.
        int h = 1;
        h *= 1000003;
        h ^= getId;
        h *= 1000003;
        h ^= identifier.hashCode();
        h *= 1000003;
        h ^= typeId;
        h *= 1000003;
        h ^= (price == null) ? 0 : price.hashCode();
        h *= 1000003;
        h ^= (effectiveStart == null) ? 0 : effectiveStart.hashCode();
        h *= 1000003;
        h ^= (effectiveEnd == null) ? 0 : effectiveEnd.hashCode();
        h *= 1000003;
        h ^= valuesList.hashCode();
        return h;
    }

    /**
     * The public static CREATOR field through which Android rebuilds instances from a parcel.
     */
    public static final Creator<AutoParcelGson_InventoryItem> CREATOR = new Creator<AutoParcelGson_InventoryItem>() {
        @Override
        public AutoParcelGson_InventoryItem createFromParcel(Parcel in) {
            return new AutoParcelGson_InventoryItem(in);
        }

        @Override
        public AutoParcelGson_InventoryItem[] newArray(int size) {
            return new AutoParcelGson_InventoryItem[size];
        }
    };

    /**
     * Lets readValue load classes stored in the parcel, such as the FieldValue list elements.
     */
    private static final ClassLoader CLASS_LOADER = AutoParcelGson_InventoryItem.class.getClassLoader();

    private AutoParcelGson_InventoryItem(Parcel in) {
        // getId and typeId come back as Integer and are unboxed into the int parameters. The order
        // must match writeToParcel.
        this(
                (Integer) in.readValue(CLASS_LOADER),
                (String) in.readValue(CLASS_LOADER),
                (Integer) in.readValue(CLASS_LOADER),
                (Float) in.readValue(CLASS_LOADER),
                (Date) in.readValue(CLASS_LOADER),
                (Date) in.readValue(CLASS_LOADER),
                (List<FieldValue>) in.readValue(CLASS_LOADER));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven writes in constructor-argument order; the Parcel constructor depends on this exact
        // sequence.
        dest.writeValue(getId);
        dest.writeValue(identifier);
        dest.writeValue(typeId);
        dest.writeValue(price);
        dest.writeValue(effectiveStart);
        dest.writeValue(effectiveEnd);
        dest.writeValue(valuesList);
    }
}
