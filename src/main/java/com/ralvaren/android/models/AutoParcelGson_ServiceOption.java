/*
 * Immutable holder for a service option, filled either by Gson from JSON (keys come from the
 * @SerializedName annotations) or from an Android Parcel. The private Parcel constructor reads
 * fourteen values and forwards them to the public constructor, so the null checks there also apply
 * to parcelled data. writeToParcel and the Parcel constructor must list fields in exactly the same
 * order, because Parcel values carry no names. The accessors only return the stored fields.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvaren.android.models.forms.FormOptionValue;
import com.ralvaren.android.models.forms.ImageDto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_ServiceOption extends ServiceOption {

    private final boolean isReadonly;
    private final String value;
    @SerializedName("sortIndex")
    private final Integer sortIndex;

    /**
     * name, rawType and optionValues are required, and a null for any of them throws
     * NullPointerException; the other reference arguments may be null. Lists are stored as the
     * given references, without copying.
     */
    AutoParcelGson_ServiceOption(
            boolean isReadonly,
            String value,
            List<ImageDto> images,
            Integer sortIndex,
            int id,
            String name,
            boolean isRequired,
            KeyValue rawType,
            List<String> valueList,
            boolean isEmptyNotAsap,
            boolean isMultiline,
            boolean isInternal,
            List<FormOptionValue> optionValues,
            Object defaultValue) {
        this.isReadonly = isReadonly;
        this.value = value;
        this.images = images;
        this.sortIndex = sortIndex;
        this.id = id;
        if (name == null) {
            throw new NullPointerException("Null getName");
        }
        this.name = name;
        this.isRequired = isRequired;
        if (rawType == null) {
            throw new NullPointerException("Null getRawType");
        }
        this.rawType = rawType;
        this.valueList = valueList;
        this.isEmptyNotAsap = isEmptyNotAsap;
        this.isMultiline = isMultiline;
        this.isInternal = isInternal;
        if (optionValues == null) {
            throw new NullPointerException("Null getOptionValues");
        }
        this.optionValues = optionValues;
        this.defaultValue = defaultValue;
    }

    @Override
    public boolean isReadonly() {
        return isReadonly;
    }

    @Override
    public String getValue() {
        return value;
    }

    private final List<ImageDto> images;

    @Override
    public List<ImageDto> getImages() {
        return images;
    }

    @Override
    public Integer getSortIndex() {
        return sortIndex;
    }

    @SerializedName("id")
    private final int id;

    @Override
    public int getId() {
        return id;
    }

    @SerializedName("name")
    private final String name;

    @Override
    public String getName() {
        return name;
    }

    @SerializedName("required")
    private final boolean isRequired;

    @Override
    public boolean isRequired() {
        return isRequired;
    }

    @SerializedName("dataType")
    private final KeyValue rawType;

    @Override
    KeyValue getRawType() {
        return rawType;
    }

    @SerializedName("valueList")
    private final List<String> valueList;

    @Override
    public List<String> getValueList() {
        return valueList;
    }

    @SerializedName("emptyNotAsap")
    private final boolean isEmptyNotAsap;

    @Override
    public boolean isEmptyNotAsap() {
        return isEmptyNotAsap;
    }

    @SerializedName("multiLine")
    private final boolean isMultiline;

    @Override
    public boolean isMultiline() {
        return isMultiline;
    }

    @SerializedName("internal")
    private final boolean isInternal;

    @Override
    public boolean isInternal() {
        return isInternal;
    }

    @SerializedName("options")
    private final List<FormOptionValue> optionValues;

    @Override
    public List<FormOptionValue> getOptionValues() {
        return optionValues;
    }

    @SerializedName("defaultValue")
    private final Object defaultValue;

    @Override
    public Object defaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        // Labels use the accessor names rather than the field names, so the value field prints as
        // getValue and valueList as getValueList.
        return "ServiceOption{"
                + "isReadonly=" + isReadonly
                + ", getValue=" + value
                + ", getImages=" + images
                + ", getSortIndex=" + sortIndex
                + ", getId=" + id
                + ", getName=" + name
                + ", isRequired=" + isRequired
                + ", getRawType=" + rawType
                + ", getValueList=" + valueList
                + ", isEmptyNotAsap=" + isEmptyNotAsap
                + ", isMultiline=" + isMultiline
                + ", isInternal=" + isInternal
                + ", getOptionValues=" + optionValues
                + ", defaultValue=" + defaultValue
                + "}";
    }

    /**
     * Android reads this public static CREATOR field to rebuild instances: createFromParcel
     * delegates to the private Parcel constructor, and newArray only allocates an empty array of
     * the requested size.
     */
    public static final Parcelable.Creator<AutoParcelGson_ServiceOption> CREATOR =
            new Parcelable.Creator<AutoParcelGson_ServiceOption>() {
        @Override
        public AutoParcelGson_ServiceOption createFromParcel(Parcel in) {
            return new AutoParcelGson_ServiceOption(in);
        }

        @Override
        public AutoParcelGson_ServiceOption[] newArray(int size) {
            return new AutoParcelGson_ServiceOption[size];
        }
    };

    /**
     * Reads values in the order writeToParcel wrote them. The boolean and int slots are cast to
     * Boolean or Integer and unboxed; writeToParcel writes boxed non-null wrappers for these
     * slots, so unboxing does not meet null for data this class wrote. Lists come back as whatever
     * List type Parcel builds.
     */
    private AutoParcelGson_ServiceOption(Parcel in) {
        this(
                ((Boolean) in.readValue(CL)).booleanValue(),
                (java.lang.String) in.readValue(CL),
                (java.util.List<com.ralvaren.android.models.forms.ImageDto>) in.readValue(CL),
                (java.lang.Integer) in.readValue(CL),
                ((java.lang.Integer) in.readValue(CL)).intValue(),
                (java.lang.String) in.readValue(CL),
                ((Boolean) in.readValue(CL)).booleanValue(),
                (KeyValue) in.readValue(CL),
                (java.util.List<java.lang.String>) in.readValue(CL),
                ((Boolean) in.readValue(CL)).booleanValue(),
                ((Boolean) in.readValue(CL)).booleanValue(),
                ((Boolean) in.readValue(CL)).booleanValue(),
                (java.util.List<com.ralvaren.android.models.forms.FormOptionValue>) in.readValue(CL),
                (java.lang.Object) in.readValue(CL)
        );
    }

    /**
     * Passed to readValue so Parcel can load application classes such as ImageDto or KeyValue. It
     * is declared after CREATOR, but it is set before any createFromParcel call, because CREATOR
     * reads it only inside that method.
     */
    private static final ClassLoader CL =
            AutoParcelGson_ServiceOption.class.getClassLoader();

    /**
     * This order is the wire format. Inserting, removing or reordering a write needs the same
     * change in the Parcel constructor, or values land in the wrong slots and the casts fail.
     * defaultValue is typed Object, so it must hold a kind of value that Parcel.writeValue
     * accepts, or writing throws.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(isReadonly);
        dest.writeValue(value);
        dest.writeValue(images);
        dest.writeValue(sortIndex);
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(isRequired);
        dest.writeValue(rawType);
        dest.writeValue(valueList);
        dest.writeValue(isEmptyNotAsap);
        dest.writeValue(isMultiline);
        dest.writeValue(isInternal);
        dest.writeValue(optionValues);
        dest.writeValue(defaultValue);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
