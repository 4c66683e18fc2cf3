/*
 * Describes one kind of inventory item: its id and sort position, its name, an optional
 * abbreviation and image, the owning inventory id, a guest-creatable flag, an optional price, and
 * the form fields that items of this kind use. Gson fills it through the SerializedName keys. The
 * Parcel constructor rebuilds it from the nine values writeToParcel writes and passes them to the
 * main constructor, which requires name and fields.
 */
package com.ralvaren.android.models.inventory;

import android.os.Parcel;

import com.ralvaren.android.models.Image;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_InventoryItemType extends InventoryItemType {

    @SerializedName(value = "id")
    private final int getId;
    @SerializedName(value = "sortIndex")
    private final Integer getSortIndex;
    @SerializedName(value = "name")
    private final String name;
    @SerializedName(value = "abbreviation")
    private final String abbreviation;
    @SerializedName(value = "image")
    private final Image image;
    /**
     * Stored as a plain int; nothing here checks that it matches an existing Inventory id.
     */
    @SerializedName(value = "inventoryId")
    private final int inventoryId;
    /**
     * The JSON key is "creatableByGuest", while the field and accessor carry an "is" prefix, so
     * only the annotation ties them to the payload.
     */
    @SerializedName(value = "creatableByGuest")
    private final boolean isCreatableByGuest;
    /**
     * Boxed, so it may be null, unlike the primitive id and inventoryId.
     */
    @SerializedName(value = "price")
    private final Float price;
    @SerializedName(value = "fields")
    private final List<FormField> fields;

    AutoParcelGson_InventoryItemType(
            int getId,
            Integer getSortIndex,
            String name,
            String abbreviation,
            Image image,
            int inventoryId,
            boolean isCreatableByGuest,
            Float price,
            List<FormField> fields) {
        this.getId = getId;
        this.getSortIndex = getSortIndex;
        // name and fields are required; fields may be an empty list, and abbreviation, image and
        // price may be null.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.abbreviation = abbreviation;
        this.image = image;
        this.inventoryId = inventoryId;
        this.isCreatableByGuest = isCreatableByGuest;
        this.price = price;
        if (fields == null) {
            throw new NullPointerException("Null fields");
        }
        this.fields = fields;
    }

    @Override
    public int getId() {
        return getId;
    }

    @Override
    public Integer getSortIndex() {
        return getSortIndex;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String abbreviation() {
        return abbreviation;
    }

    @Override
    Image image() {
        return image;
    }

    @Override
    public int inventoryId() {
        return inventoryId;
    }

    @Override
    public boolean isCreatableByGuest() {
        return isCreatableByGuest;
    }

    @Override
    public Float price() {
        return price;
    }

    @Override
    public List<FormField> fields() {
        return fields;
    }

    @Override
    public String toString() {
        return "InventoryItemType{"
                + "getId=" + getId + ", "
                + "getSortIndex=" + getSortIndex + ", "
                + "name=" + name + ", "
                + "abbreviation=" + abbreviation + ", "
                + "image=" + image + ", "
                + "inventoryId=" + inventoryId + ", "
                + "isCreatableByGuest=" + isCreatableByGuest + ", "
                + "price=" + price + ", "
                + "fields=" + fields
                + "}";
    }

    /**
     * The public static CREATOR field through which Android rebuilds instances from a parcel.
     */
    public static final Creator<AutoParcelGson_InventoryItemType> CREATOR = new Creator<AutoParcelGson_InventoryItemType>() {
        @Override
        public AutoParcelGson_InventoryItemType createFromParcel(Parcel in) {
            return new AutoParcelGson_InventoryItemType(in);
        }

        @Override
        public AutoParcelGson_InventoryItemType[] newArray(int size) {
            return new AutoParcelGson_InventoryItemType[size];
        }
    };

    /**
     * Lets readValue load the classes of nested values such as Image and FormField.
     */
    private static final ClassLoader CLASS_LOADER = AutoParcelGson_InventoryItemType.class.getClassLoader();

    private AutoParcelGson_InventoryItemType(Parcel in) {
        // inventoryId and isCreatableByGuest come back boxed and are unboxed into their primitive
        // parameters, in writeToParcel's order.
        this(
                (Integer) in.readValue(CLASS_LOADER),
                (Integer) in.readValue(CLASS_LOADER),
                (String) in.readValue(CLASS_LOADER),
                (String) in.readValue(CLASS_LOADER),
                (Image) in.readValue(CLASS_LOADER),
                (Integer) in.readValue(CLASS_LOADER),
                (Boolean) in.readValue(CLASS_LOADER),
                (Float) in.readValue(CLASS_LOADER),
                (List<FormField>) in.readValue(CLASS_LOADER));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine writes in constructor-argument order; changing one position here requires the same
        // change in the Parcel constructor.
        dest.writeValue(getId);
        dest.writeValue(getSortIndex);
        dest.writeValue(name);
        dest.writeValue(abbreviation);
        dest.writeValue(image);
        dest.writeValue(inventoryId);
        dest.writeValue(isCreatableByGuest);
        dest.writeValue(price);
        dest.writeValue(fields);
    }
}
