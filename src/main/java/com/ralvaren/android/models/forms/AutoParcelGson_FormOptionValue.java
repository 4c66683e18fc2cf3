/*
 * AutoParcelGson_FormOptionValue is the concrete FormOptionValue carrying id, optional sortIndex
 * and a required value. Gson reads these fields by their SerializedName keys, and the Parcelable
 * code writes and reads them in a fixed order.
 */
package com.ralvaren.android.models.forms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_FormOptionValue extends FormOptionValue {

    public static final Parcelable.Creator<AutoParcelGson_FormOptionValue> CREATOR = new Parcelable.Creator<AutoParcelGson_FormOptionValue>() {
        @Override
        public AutoParcelGson_FormOptionValue createFromParcel(Parcel source) {
            return new AutoParcelGson_FormOptionValue(source);
        }

        @Override
        public AutoParcelGson_FormOptionValue[] newArray(int size) {
            return new AutoParcelGson_FormOptionValue[size];
        }
    };

    /**
     * These JSON keys must match the server payload; renaming a field is harmless, but changing a
     * key breaks parsing.
     */
    @SerializedName(value = "id")
    private final int id;
    @SerializedName(value = "sortIndex")
    private final java.lang.Integer sortIndex;
    @SerializedName(value = "value")
    private final java.lang.String value;

    AutoParcelGson_FormOptionValue(
            int id,
            java.lang.Integer sortIndex,
            java.lang.String value) {
        this.id = id;
        this.sortIndex = sortIndex;
        // value is required while sortIndex may be null. A null value fails construction, whether
        // it comes from the constructor or from a parcel.
        if (value == null) {
            throw new NullPointerException("Null value");
        }
        this.value = value;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public java.lang.Integer getSortIndex() {
        return sortIndex;
    }

    @Override
    public java.lang.String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "FormOptionValue{"
                + "id=" + id
                + ", sortIndex=" + sortIndex
                + ", value=" + value
                + "}";
    }

    private static final ClassLoader CL = AutoParcelGson_FormOptionValue.class.getClassLoader();

    /**
     * Fields are read back in the order writeToParcel writes them: id, sortIndex, value.
     * Reordering either side corrupts unparcelling. The boxed id is unboxed into the int
     * parameter.
     */
    private AutoParcelGson_FormOptionValue(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (java.lang.Integer) in.readValue(CL),
                (java.lang.String) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes the int id as an Integer, which is why the reading constructor casts it
        // back to Integer.
        dest.writeValue(id);
        dest.writeValue(sortIndex);
        dest.writeValue(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
