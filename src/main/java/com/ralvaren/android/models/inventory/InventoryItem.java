/*
 * Holds one inventory item as described by InventoryItemData. It adds an index of its values by
 * field id and a localized text for its effective period. Instances come from create(), which
 * passes its arguments straight to the generated AutoParcelGson constructor in the same order.
 */
package com.ralvaren.android.models.inventory;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;

import com.ralvaren.android.common.DateTextFormatter;
import com.ralvaren.android.models.AliceEntity;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.util.Date;
import java.util.List;

import unnamed.AutoParcelGson;

/**
 * Inventory item with identifier, values and effective period.
 */
@AutoParcelGson
public abstract class InventoryItem implements Parcelable, AliceEntity, InventoryItemData {

    /**
     * Transient cache behind values(), keyed by FieldValue.fieldId(). Gson skips it, and it is
     * filled on the first call to values().
     */
    private transient SparseArray<FieldValue> valuesMap;

    public SparseArray<FieldValue> values() {
        if (valuesMap == null) {
            valuesMap = new SparseArray<>(valuesList().size());
            for (FieldValue value : valuesList()) {
                valuesMap.put(value.fieldId(), value);
            }
        }
        return valuesMap;
    }

    public String getEffectivePeriod(Context context) {
        // With no start there is no period, so null is returned even when an end date is set.
        if (effectiveStart() == null) return null;

        String start = DateTextFormatter.formatDate(context, effectiveStart());
        // An open-ended period uses the no-expiry string in place of an end date. Both parts then
        // fill the left_dash_right_fmt resource, start first.
        String end = effectiveEnd() != null
                ? DateTextFormatter.formatDate(context, effectiveEnd())
                : context.getString(R.string.ticket_no_exp_date);
        return context.getString(R.string.left_dash_right_fmt, start, end);
    }

    public static InventoryItem create(int id, String identifier, int typeId, Float price, Date effectiveStart, Date effectiveEnd, List<FieldValue> values) {
        return new AutoParcelGson_InventoryItem(id, identifier, typeId, price, effectiveStart, effectiveEnd, values);
    }
}
