/*
 * Abstract sortable child option whose display value is its name followed, when the price is
 * nonzero, by a formatted surcharge.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.forms.OptionValue;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class Child extends AliceSortableEntity<Child> implements Parcelable, OptionValue {

    // Lazy init and save result to private field
    private transient String value;

    @Override
    public String getValue() {
        // Built once and then reused, so later price or currency changes are not reflected. A
        // price of 0 leaves just the name; for example, a nonzero price gives the name, " +", then
        // the formatted price.
        if (value == null) {
            float price = getPrice();
            value = getName();
            if (price != 0) {
                value += " +" + Hotel.from(RalvaRen.getInstance()).formatCurrency(price, true);
            }
        }

        return value;
    }

    abstract String getName();

    public abstract float getPrice();
}
