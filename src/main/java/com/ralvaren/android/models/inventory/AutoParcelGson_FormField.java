/*
 * Carries one form field's definition as immutable values: its id, its sort position, its label,
 * its required, read-only, multi-line and required-to-close flags, its data type, its option list
 * and its default. The values are filled from JSON through the SerializedName keys and copied
 * through a Parcel. The constructor rejects a null name, rawType or valueList. Because the Parcel
 * constructor goes through that same constructor, a parcel carrying null for any of these fails
 * while it is being read. writeToParcel and the Parcel constructor share one fixed order of ten
 * values.
 */
package com.ralvaren.android.models.inventory;

import android.os.Parcel;

import com.ralvaren.android.models.KeyValue;
import com.ralvaren.android.models.forms.FormOptionValue;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_FormField extends FormField {

    @SerializedName(value = "id")
    private final int getId;
    /**
     * Boxed, so unlike the primitive id it may be null; code that sorts by it must handle that
     * case.
     */
    @SerializedName(value = "sortIndex")
    private final Integer getSortIndex;
    @SerializedName(value = "name")
    private final String name;
    @SerializedName(value = "required")
    private final boolean isRequired;
    /**
     * The keys follow no single naming pattern ("required", "isReadonly", "multiLine"), so each
     * must match the payload spelling exactly.
     */
    @SerializedName(value = "isReadonly")
    private final boolean isReadonly;
    @SerializedName(value = "multiLine")
    private final boolean isMultiline;
    /**
     * The data type arrives under the "dataType" key as a KeyValue, and its accessor is
     * package-private.
     */
    @SerializedName(value = "dataType")
    private final KeyValue rawType;
    @SerializedName(value = "requiredToClose")
    private final boolean isRequiredToClose;
    @SerializedName(value = "options")
    private final List<FormOptionValue> valueList;
    /**
     * Declared as Object, so its runtime type is whatever was built for the JSON value. It must
     * also be a type Parcel.writeValue can marshal, or writeToParcel throws.
     */
    @SerializedName(value = "defaultValue")
    private final Object defaultValue;

    AutoParcelGson_FormField(
            int getId,
            Integer getSortIndex,
            String name,
            boolean isRequired,
            boolean isReadonly,
            boolean isMultiline,
            KeyValue rawType,
            boolean isRequiredToClose,
            List<FormOptionValue> valueList,
            Object defaultValue) {
        this.getId = getId;
        this.getSortIndex = getSortIndex;
        // name, rawType and valueList are required, while sortIndex and defaultValue may be null;
        // an empty option list passes the check.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.isRequired = isRequired;
        this.isReadonly = isReadonly;
        this.isMultiline = isMultiline;
        if (rawType == null) {
            throw new NullPointerException("Null rawType");
        }
        this.rawType = rawType;
        this.isRequiredToClose = isRequiredToClose;
        if (valueList == null) {
            throw new NullPointerException("Null valueList");
        }
        this.valueList = valueList;
        this.defaultValue = defaultValue;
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
    public boolean isRequired() {
        return isRequired;
    }

    @Override
    public boolean isReadonly() {
        return isReadonly;
    }

    @Override
    public boolean isMultiline() {
        return isMultiline;
    }

    @Override
    KeyValue rawType() {
        return rawType;
    }

    @Override
    public boolean isRequiredToClose() {
        return isRequiredToClose;
    }

    @Override
    public List<FormOptionValue> valueList() {
        return valueList;
    }

    @Override
    public Object defaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return "FormField{"
                + "getId=" + getId + ", "
                + "getSortIndex=" + getSortIndex + ", "
                + "name=" + name + ", "
                + "isRequired=" + isRequired + ", "
                + "isReadonly=" + isReadonly + ", "
                + "isMultiline=" + isMultiline + ", "
                + "rawType=" + rawType + ", "
                + "isRequiredToClose=" + isRequiredToClose + ", "
                + "valueList=" + valueList + ", "
                + "defaultValue=" + defaultValue
                + "}";
    }

    /**
     * The public static CREATOR field through which Android rebuilds instances from a parcel.
     */
    public static final Creator<AutoParcelGson_FormField> CREATOR = new Creator<AutoParcelGson_FormField>() {
        @Override
        public AutoParcelGson_FormField createFromParcel(Parcel in) {
            return new AutoParcelGson_FormField(in);
        }

        @Override
        public AutoParcelGson_FormField[] newArray(int size) {
            return new AutoParcelGson_FormField[size];
        }
    };

    /**
     * Lets readValue load classes stored in the parcel, such as KeyValue and the option list's
     * elements.
     */
    private static final ClassLoader CLASS_LOADER = AutoParcelGson_FormField.class.getClassLoader();

    private AutoParcelGson_FormField(Parcel in) {
        // The primitive fields were written boxed, so they come back as Integer or Boolean and are
        // unboxed into the int and boolean parameters. The order must mirror writeToParcel
        // exactly.
        this(
                (Integer) in.readValue(CLASS_LOADER),
                (Integer) in.readValue(CLASS_LOADER),
                (String) in.readValue(CLASS_LOADER),
                (Boolean) in.readValue(CLASS_LOADER),
                (Boolean) in.readValue(CLASS_LOADER),
                (Boolean) in.readValue(CLASS_LOADER),
                (KeyValue) in.readValue(CLASS_LOADER),
                (Boolean) in.readValue(CLASS_LOADER),
                (List<FormOptionValue>) in.readValue(CLASS_LOADER),
                in.readValue(CLASS_LOADER));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ten writes follow constructor-argument order. A new field has to be added at the
        // same position here and in the Parcel constructor.
        dest.writeValue(getId);
        dest.writeValue(getSortIndex);
        dest.writeValue(name);
        dest.writeValue(isRequired);
        dest.writeValue(isReadonly);
        dest.writeValue(isMultiline);
        dest.writeValue(rawType);
        dest.writeValue(isRequiredToClose);
        dest.writeValue(valueList);
        dest.writeValue(defaultValue);
    }
}
