/*
 * Describes one field of an inventory form, read through abstract accessors that the generated
 * AutoParcelGson subclass implements. It adds two values derived from those accessors and cached
 * on first use: the parsed field type and the option values indexed by id. Both caches are
 * transient, so Gson skips them, and they start null in every new instance.
 */
package com.ralvaren.android.models.inventory;

import android.os.Parcelable;
import android.util.SparseArray;

import com.ralvaren.android.models.AliceSortableEntity;
import com.ralvaren.android.models.KeyValue;
import com.ralvaren.android.models.forms.FieldType;
import com.ralvaren.android.models.forms.FormOptionValue;

import java.util.List;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class FormField extends AliceSortableEntity<FormField> implements Parcelable {
    abstract KeyValue rawType();

    public abstract String name();
    public abstract boolean isRequired();

    public abstract boolean isRequiredToClose();

    public abstract boolean isMultiline();
    public abstract boolean isReadonly();

    public abstract Object defaultValue();

    public abstract List<FormOptionValue> valueList();

    /**
     * Parsed once from the key of rawType() by type(), and null until the first call.
     */
    private transient FieldType type;

    private transient SparseArray<FormOptionValue> valuesMap;

    public FieldType type() {
        if (type == null) {
            type = FieldType.parseDataType(rawType().getKey());
        }
        return type;
    }

    /** Option values keyed by their id, built on first use. */
    public SparseArray<FormOptionValue> values() {
        // Built on the first call only. If two options share an id, SparseArray.put keeps the
        // later one.
        if (valuesMap == null) {
            valuesMap = new SparseArray<>(valueList().size());
            for (FormOptionValue value : valueList()) {
                valuesMap.put(value.getId(), value);
            }
        }
        return valuesMap;
    }

}
