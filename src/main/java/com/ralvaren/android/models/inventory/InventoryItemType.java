/*
 * Describes a kind of item within an inventory, with its price, image, form fields, and whether
 * guests may create it. The generated AutoParcelGson subclass supplies the accessors.
 */
package com.ralvaren.android.models.inventory;

import android.os.Parcelable;
import android.text.TextUtils;

import com.ralvaren.android.models.AliceSortableEntity;
import com.ralvaren.android.models.Image;

import java.util.List;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class InventoryItemType extends AliceSortableEntity<InventoryItemType> implements Parcelable {

    public abstract int inventoryId();

    public abstract String name();

    public abstract String abbreviation();

    public abstract Float price();

    abstract Image image();

    public String imageUrl() {
        return Image.urlIfNonNull(image());
    }

    public abstract boolean isCreatableByGuest();

    public abstract List<FormField> fields();

    /** Name, followed by the abbreviation in parentheses if there is one. */
    public String fullTitle() {
        String abbrev = abbreviation();
        // TextUtils.isEmpty treats null and "" alike, so both give just the name. For example,
        // name "Locker" and abbreviation "L" give "Locker (L)".
        return TextUtils.isEmpty(abbrev) ? name() : String.format("%s (%s)", name(), abbrev);
    }

}
