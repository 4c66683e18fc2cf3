/*
 * Holds one inventory field's stored value in four final fields and carries it between JSON, a
 * Parcel and value-equality checks. Gson maps the payload keys onto the fields, and the
 * package-private and public accessors feed FieldValue's derived methods. equals and hashCode both
 * use the same four values, so equal instances hash alike in sets and maps. The Parcel constructor
 * reads the values back in the exact order writeToParcel wrote them, then hands them to the main
 * constructor.
 */
package com.ralvaren.android.models.inventory;

import android.os.Parcel;

import com.ralvaren.android.models.Image;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable value for one inventory field. Either id, value and attachmentsRaw may be null. JSON keys come from the SerializedName annotations, not the field names, so a field can be
 * renamed but the annotation must keep matching the payload.
 */
final class AutoParcelGson_FieldValue extends FieldValue {

    /**
     * The field id arrives under two separate keys, and FieldValue.fieldId passes both to
     * TabResolver instead of reading either one alone.
     */
    @SerializedName(value = "fieldId")
    private final Integer realFieldId;
    @SerializedName(value = "inventoryItemFieldId")
    private final Integer invItemFieldId;
    @SerializedName(value = "value")
    private final String value;
    @SerializedName(value = "attachments")
    private final List<Image> attachmentsRaw;

    /**
     * No argument is checked here, which is why equals and hashCode guard each of the four fields
     * against null.
     */
    AutoParcelGson_FieldValue(
            Integer realFieldId,
            Integer invItemFieldId,
            String value,
            List<Image> attachmentsRaw) {
        this.realFieldId = realFieldId;
        this.invItemFieldId = invItemFieldId;
        this.value = value;
        this.attachmentsRaw = attachmentsRaw;
    }

    @Override
    Integer realFieldId() {
        return realFieldId;
    }

    @Override
    Integer invItemFieldId() {
        return invItemFieldId;
    }

    @Override
    public String value() {
        return value;
    }

    @Override
    List<Image> attachmentsRaw() {
        return attachmentsRaw;
    }

    @Override
    public String toString() {
        return "FieldValue{"
                + "realFieldId=" + realFieldId + ", "
                + "invItemFieldId=" + invItemFieldId + ", "
                + "value=" + value + ", "
                + "attachmentsRaw=" + attachmentsRaw
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FieldValue) {
            FieldValue that = (FieldValue) o;
            // Compares through the other object's accessors, so any FieldValue with the same four
            // values is equal.
            return (this.realFieldId == null ? that.realFieldId() == null : this.realFieldId.equals(that.realFieldId()))
                    && (this.invItemFieldId == null ? that.invItemFieldId() == null : this.invItemFieldId.equals(that.invItemFieldId()))
                    && (this.value == null ? that.value() == null : this.value.equals(that.value()))
                    && (this.attachmentsRaw == null ? that.attachmentsRaw() == null : this.attachmentsRaw.equals(that.attachmentsRaw()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in turn, multiplies by 1000003 and then XORs in the
        // field's hash, with null counting as 0. For example, a realFieldId of 5 gives 1000003 ^ 5
        // = 1000006 after the first step. Field position matters, so swapping the two id values
        // usually changes the result.
        int h = 1;
        h *= 1000003;
        h ^= (realFieldId == null) ? 0 : realFieldId.hashCode();
        h *= 1000003;
        h ^= (invItemFieldId == null) ? 0 : invItemFieldId.hashCode();
        h *= 1000003;
        h ^= (value == null) ? 0 : value.hashCode();
        h *= 1000003;
        h ^= (attachmentsRaw == null) ? 0 : attachmentsRaw.hashCode();
        return h;
    }

    /**
     * Android rebuilds parcelled instances through this public static field named CREATOR;
     * newArray returns an array of the requested size with null slots.
     */
    public static final Creator<AutoParcelGson_FieldValue> CREATOR = new Creator<AutoParcelGson_FieldValue>() {
        @Override
        public AutoParcelGson_FieldValue createFromParcel(Parcel in) {
            return new AutoParcelGson_FieldValue(in);
        }

        @Override
        public AutoParcelGson_FieldValue[] newArray(int size) {
            return new AutoParcelGson_FieldValue[size];
        }
    };

    /**
     * Passed to readValue so that classes stored inside the parcel, such as list elements, can be
     * loaded when read back.
     */
    private static final ClassLoader CLASS_LOADER = AutoParcelGson_FieldValue.class.getClassLoader();

    /**
     * The reads must stay in writeToParcel's order; reordering one side alone shifts values into
     * the wrong slots and makes the casts fail.
     */
    private AutoParcelGson_FieldValue(Parcel in) {
        this(
                (Integer) in.readValue(CLASS_LOADER),
                (Integer) in.readValue(CLASS_LOADER),
                (String) in.readValue(CLASS_LOADER),
                (List<Image>) in.readValue(CLASS_LOADER));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so null fields come back as null.
        dest.writeValue(realFieldId);
        dest.writeValue(invItemFieldId);
        dest.writeValue(value);
        dest.writeValue(attachmentsRaw);
    }
}
