/*
 * AutoParcelGson_StatusOptionValue is the concrete StatusOptionValue with an id and a required
 * value. It has value-based equality, Gson field mapping and Parcelable support. The parcel order
 * is id then value.
 */
package com.ralvaren.android.models.forms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_StatusOptionValue extends StatusOptionValue {

    public static final Parcelable.Creator<AutoParcelGson_StatusOptionValue> CREATOR = new Parcelable.Creator<AutoParcelGson_StatusOptionValue>() {
        @Override
        public AutoParcelGson_StatusOptionValue createFromParcel(Parcel source) {
            return new AutoParcelGson_StatusOptionValue(source);
        }

        @Override
        public AutoParcelGson_StatusOptionValue[] newArray(int size) {
            return new AutoParcelGson_StatusOptionValue[size];
        }
    };

    @SerializedName(value = "id")
    private final int id;
    /**
     * The JSON key "name" fills the field called value, so getValue returns the server's status
     * name.
     */
    @SerializedName(value = "name")
    private final java.lang.String value;

    AutoParcelGson_StatusOptionValue(
            int id,
            java.lang.String value) {
        this.id = id;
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
    public java.lang.String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "StatusOptionValue{"
                + "id=" + id
                + ", value=" + value
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof StatusOptionValue) {
            StatusOptionValue that = (StatusOptionValue) o;
            return (this.id == that.getId())
                    && (this.value.equals(that.getValue()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing. For id 2, h becomes
        // 1000003, then 1000001, and then is multiplied again before value's hash is XOR-ed in.
        int h = 1;
        h *= 1000003;
        h ^= id;
        h *= 1000003;
        h ^= value.hashCode();
        return h;
    }

    private static final ClassLoader CL = AutoParcelGson_StatusOptionValue.class.getClassLoader();

    private AutoParcelGson_StatusOptionValue(Parcel in) {
        // The read order must mirror writeToParcel, id before value. A null value read from the
        // parcel throws in the main constructor.
        this(
                (Integer) in.readValue(CL),
                (java.lang.String) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
