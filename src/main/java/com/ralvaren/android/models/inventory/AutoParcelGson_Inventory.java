/*
 * Represents one inventory: its id and sort position, its name and identifier label, its item
 * types and form fields, an optional description and image, its price and effective-period
 * settings, and its facility id. Instances come from Gson through the SerializedName keys or from
 * the Parcel constructor. Both the main constructor and writeToParcel walk the thirteen values in
 * one fixed order. writeValue writes the nested item-type and field lists element by element, so
 * the whole tree travels in a single writeToParcel call.
 */
package com.ralvaren.android.models.inventory;

import android.os.Parcel;

import com.ralvaren.android.models.Image;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_Inventory extends Inventory {

    @SerializedName(value = "id")
    private final int getId;
    @SerializedName(value = "sortIndex")
    private final Integer getSortIndex;
    @SerializedName(value = "name")
    private final String name;
    /**
     * Filled from the "inventoryItemTypes" key; the list must be non-null but may be empty.
     */
    @SerializedName(value = "inventoryItemTypes")
    private final List<InventoryItemType> itemTypes;
    /**
     * Required, unlike description, which may be null.
     */
    @SerializedName(value = "identifierLabel")
    private final String identifierLabel;
    @SerializedName(value = "fields")
    private final List<FormField> fields;
    @SerializedName(value = "description")
    private final String description;
    @SerializedName(value = "image")
    private final Image image;
    /**
     * hasPrice and priceLabel are stored independently; nothing here requires a label when the
     * flag is true or rejects one when it is false.
     */
    @SerializedName(value = "hasPrice")
    private final boolean hasPrice;
    @SerializedName(value = "priceLabel")
    private final String priceLabel;
    /**
     * The same independence holds between hasEffectivePeriod and effectivePeriodLabel.
     */
    @SerializedName(value = "hasEffectivePeriod")
    private final boolean hasEffectivePeriod;
    @SerializedName(value = "effectivePeriodLabel")
    private final String effectivePeriodLabel;
    /**
     * Written last and read last, where the Parcel constructor's final Integer is unboxed into
     * this int.
     */
    @SerializedName(value = "facilityId")
    private final int facilityId;

    AutoParcelGson_Inventory(
            int getId,
            Integer getSortIndex,
            String name,
            List<InventoryItemType> itemTypes,
            String identifierLabel,
            List<FormField> fields,
            String description,
            Image image,
            boolean hasPrice,
            String priceLabel,
            boolean hasEffectivePeriod,
            String effectivePeriodLabel,
            int facilityId) {
        this.getId = getId;
        this.getSortIndex = getSortIndex;
        // The four required references are checked in declaration order, so the first null decides
        // the message. For example, a null name together with null fields throws "Null name".
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (itemTypes == null) {
            throw new NullPointerException("Null itemTypes");
        }
        this.itemTypes = itemTypes;
        if (identifierLabel == null) {
            throw new NullPointerException("Null identifierLabel");
        }
        this.identifierLabel = identifierLabel;
        if (fields == null) {
            throw new NullPointerException("Null fields");
        }
        this.fields = fields;
        // The remaining references, including image and both labels, are stored unchecked and may
        // be null.
        this.description = description;
        this.image = image;
        this.hasPrice = hasPrice;
        this.priceLabel = priceLabel;
        this.hasEffectivePeriod = hasEffectivePeriod;
        this.effectivePeriodLabel = effectivePeriodLabel;
        this.facilityId = facilityId;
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
    public List<InventoryItemType> itemTypes() {
        return itemTypes;
    }

    @Override
    public String identifierLabel() {
        return identifierLabel;
    }

    @Override
    public List<FormField> fields() {
        return fields;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    Image image() {
        return image;
    }

    @Override
    public boolean hasPrice() {
        return hasPrice;
    }

    @Override
    public String priceLabel() {
        return priceLabel;
    }

    @Override
    public boolean hasEffectivePeriod() {
        return hasEffectivePeriod;
    }

    @Override
    public String effectivePeriodLabel() {
        return effectivePeriodLabel;
    }

    @Override
    public int facilityId() {
        return facilityId;
    }

    @Override
    public String toString() {
        return "Inventory{"
                + "getId=" + getId + ", "
                + "getSortIndex=" + getSortIndex + ", "
                + "name=" + name + ", "
                + "itemTypes=" + itemTypes + ", "
                + "identifierLabel=" + identifierLabel + ", "
                + "fields=" + fields + ", "
                + "description=" + description + ", "
                + "image=" + image + ", "
                + "hasPrice=" + hasPrice + ", "
                + "priceLabel=" + priceLabel + ", "
                + "hasEffectivePeriod=" + hasEffectivePeriod + ", "
                + "effectivePeriodLabel=" + effectivePeriodLabel + ", "
                + "facilityId=" + facilityId
                + "}";
    }

    /**
     * The public static CREATOR field through which Android rebuilds instances from a parcel.
     */
    public static final Creator<AutoParcelGson_Inventory> CREATOR = new Creator<AutoParcelGson_Inventory>() {
        @Override
        public AutoParcelGson_Inventory createFromParcel(Parcel in) {
            return new AutoParcelGson_Inventory(in);
        }

        @Override
        public AutoParcelGson_Inventory[] newArray(int size) {
            return new AutoParcelGson_Inventory[size];
        }
    };

    /**
     * Lets readValue load the classes of nested values such as Image and the list elements.
     */
    private static final ClassLoader CLASS_LOADER = AutoParcelGson_Inventory.class.getClassLoader();

    private AutoParcelGson_Inventory(Parcel in) {
        // Reads the thirteen values in writeToParcel's order, and the Integer and Boolean results
        // are unboxed into the int and boolean parameters.
        this(
                (Integer) in.readValue(CLASS_LOADER),
                (Integer) in.readValue(CLASS_LOADER),
                (String) in.readValue(CLASS_LOADER),
                (List<InventoryItemType>) in.readValue(CLASS_LOADER),
                (String) in.readValue(CLASS_LOADER),
                (List<FormField>) in.readValue(CLASS_LOADER),
                (String) in.readValue(CLASS_LOADER),
                (Image) in.readValue(CLASS_LOADER),
                (Boolean) in.readValue(CLASS_LOADER),
                (String) in.readValue(CLASS_LOADER),
                (Boolean) in.readValue(CLASS_LOADER),
                (String) in.readValue(CLASS_LOADER),
                (Integer) in.readValue(CLASS_LOADER));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format, and any change must be mirrored in the Parcel
        // constructor. For example, swapping name and identifierLabel on one side would silently
        // swap the two strings, because both are read as String.
        dest.writeValue(getId);
        dest.writeValue(getSortIndex);
        dest.writeValue(name);
        dest.writeValue(itemTypes);
        dest.writeValue(identifierLabel);
        dest.writeValue(fields);
        dest.writeValue(description);
        dest.writeValue(image);
        dest.writeValue(hasPrice);
        dest.writeValue(priceLabel);
        dest.writeValue(hasEffectivePeriod);
        dest.writeValue(effectivePeriodLabel);
        dest.writeValue(facilityId);
    }
}
