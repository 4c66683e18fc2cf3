/*
 * Immutable Child value with an id, an optional sortIndex, a required name and a price, read from
 * JSON through Gson's SerializedName keys and passed between Android components as a Parcelable.
 * writeToParcel writes the four fields as boxed values in a fixed order. The private Parcel
 * constructor reads them back in that same order through the main constructor, so the name null
 * check also covers parceled data.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_Child extends Child {
    public static final Parcelable.Creator<AutoParcelGson_Child> CREATOR
            = new Parcelable.Creator<AutoParcelGson_Child>() {
        @Override
        public AutoParcelGson_Child createFromParcel(Parcel parcel) {
            return new AutoParcelGson_Child(parcel);
        }

        @Override
        public AutoParcelGson_Child[] newArray(int len) {
            return new AutoParcelGson_Child[len];
        }
    };
    /**
     * Class loader given to every readValue call, so values are resolved with this class's loader.
     */
    private static final ClassLoader CL = AutoParcelGson_Child.class.getClassLoader();
    @SerializedName("id")
    private final int id;
    @SerializedName("sortIndex")
    private final Integer sortIndex;
    @SerializedName("name")
    private final String name;
    @SerializedName("price")
    private final float price;

    AutoParcelGson_Child(int id, Integer sortIndex, String name, float price) {
        this.id = id;
        this.sortIndex = sortIndex;
        // A null name is rejected here; sortIndex is boxed and may be null.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.price = price;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public Integer getSortIndex() {
        return sortIndex;
    }

    @Override
    String getName() {
        return name;
    }

    @Override
    public float getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "Child{"
                + "id=" + id + ", "
                + "sortIndex=" + sortIndex + ", "
                + "name=" + name + ", "
                + "price=" + price
                + "}";
    }

    private AutoParcelGson_Child(Parcel in) {
        // Unboxing id and price throws NullPointerException if the parcel holds null in those
        // slots; sortIndex stays boxed.
        this(
                ((Integer) in.readValue(CL)).intValue(),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                ((Float) in.readValue(CL)).floatValue());
    }

    /**
     * Keep this order in step with the Parcel constructor; changing one without the other puts
     * values into the wrong fields or breaks the casts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(sortIndex);
        dest.writeValue(name);
        dest.writeValue(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
