/*
 * Models a facility's inventory: its name, description, image, item types, form fields, and the
 * labels the UI shows for price, identifier and effective period. The generated AutoParcelGson
 * subclass implements the abstract accessors. The concrete methods only derive values from them,
 * such as the image URL and the item types a guest may create.
 */
package com.ralvaren.android.models.inventory;

import android.os.Parcelable;

import com.ralvaren.android.models.AliceSortableEntity;
import com.ralvaren.android.models.Image;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class Inventory extends AliceSortableEntity<Inventory> implements Parcelable {

    public abstract int facilityId();

    public abstract String name();

    public abstract String description();

    abstract Image image();

    public String imageUrl() {
        return Image.urlIfNonNull(image());
    }

    public abstract List<InventoryItemType> itemTypes();

    /** Item types that are creatable by guest. */
    public List<InventoryItemType> getCreatableItemTypes() {
        // Returns a fresh list on every call, in itemTypes() order. The list is empty when no type
        // is creatable.
        List<InventoryItemType> creatableItemTypes = new ArrayList<>();
        for (InventoryItemType itemType : itemTypes()) {
            if (itemType.isCreatableByGuest()) {
                creatableItemTypes.add(itemType);
            }
        }
        return creatableItemTypes;
    }

    /** True if least one item type is creatable by guest. */
    public boolean hasCreatableItemTypes() {
        // Stops at the first creatable type instead of building the whole list as
        // getCreatableItemTypes does.
        for (InventoryItemType itemType : itemTypes()) {
            if (itemType.isCreatableByGuest()) {
                return true;
            }
        }
        return false;
    }

    public abstract boolean hasPrice();
    public abstract String priceLabel();

    public abstract String identifierLabel();

    public abstract boolean hasEffectivePeriod();

    public abstract String effectivePeriodLabel();

    public abstract List<FormField> fields();

}
