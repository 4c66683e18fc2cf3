/*
 * Immutable Facility value built from JSON through Gson's SerializedName keys and passed between
 * Android components as a Parcelable. Only the name is required; the phone, times, images, type,
 * group and the service, menu, inventory and web surface lists may be null and are stored as
 * given. writeToParcel writes all seventeen fields with Parcel.writeValue in declaration order.
 * The private Parcel constructor reads them back in exactly that order and passes them through the
 * main constructor, so the name check also covers parceled data.
 */
package com.ralvaren.android.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_Facility extends Facility {
    /**
     * Creator the Android runtime uses to rebuild a Facility from a parcel or to allocate arrays
     * of them.
     */
    public static final Creator<AutoParcelGson_Facility> CREATOR = new Creator<AutoParcelGson_Facility>() {
        @Override
        public AutoParcelGson_Facility createFromParcel(Parcel parcel) {
            return new AutoParcelGson_Facility(parcel);
        }

        @Override
        public AutoParcelGson_Facility[] newArray(int len) {
            return new AutoParcelGson_Facility[len];
        }
    };
    /**
     * Passed to every readValue so nested values such as Image, KeyValue, FacilityGroup and list
     * elements are resolved with this class's loader.
     */
    private static final ClassLoader CL = AutoParcelGson_Facility.class.getClassLoader();
    @SerializedName("id")
    private final int id;
    /**
     * Boxed so it can be null, unlike the int id.
     */
    @SerializedName("sortIndex")
    private final Integer sortIndex;
    @SerializedName("name")
    private final String name;
    @SerializedName("phone")
    private final String phone;
    @SerializedName("information")
    private final String information;
    @SerializedName("icon")
    private final Image icon;
    @SerializedName("backgroundImage")
    private final Image backgroundImage;
    /**
     * Start and end times are kept as the raw strings received; nothing here parses them.
     */
    @SerializedName("startTimeS")
    private final String startTimeS;
    @SerializedName("endTimeS")
    private final String endTimeS;
    /**
     * The JSON key facilityType lands in this field, which is only reachable through the
     * package-private facilityTypeInternal accessor.
     */
    @SerializedName("facilityType")
    private final KeyValue facilityTypeInternal;
    @SerializedName("facilityGroup")
    private final FacilityGroup facilityGroup;
    @SerializedName("services")
    private final java.util.List<Service> servicesRaw;
    @SerializedName("menus")
    private final java.util.List<Menu> menusRaw;
    @SerializedName("inventories")
    private final java.util.List<com.ralvaren.android.models.inventory.Inventory> inventoriesRaw;
    @SerializedName("webSurfaces")
    private final java.util.List<WebSurface> webSurfacesRaw;
    /**
     * Primitive flags, written boxed to the parcel and unboxed again when read.
     */
    @SerializedName("preventOffHourRequests")
    private final boolean isPreventOffHourRequests;
    @SerializedName("singleFunction")
    private final boolean isSingleFunction;

    /**
     * The Parcel constructor also calls this, so all parceled input passes the name check; every
     * other argument is accepted as null.
     */
    AutoParcelGson_Facility(int id, Integer sortIndex, String name, String phone, String information, Image icon, Image backgroundImage, String startTimeS, String endTimeS, KeyValue facilityTypeInternal, FacilityGroup facilityGroup, java.util.List<Service> servicesRaw, java.util.List<Menu> menusRaw, java.util.List<com.ralvaren.android.models.inventory.Inventory> inventoriesRaw, java.util.List<WebSurface> webSurfacesRaw, boolean isPreventOffHourRequests, boolean isSingleFunction) {
        this.id = id;
        this.sortIndex = sortIndex;
        if (name == null) {
            throw new NullPointerException("Null getName");
        }
        this.name = name;
        this.phone = phone;
        this.information = information;
        this.icon = icon;
        this.backgroundImage = backgroundImage;
        this.startTimeS = startTimeS;
        this.endTimeS = endTimeS;
        this.facilityTypeInternal = facilityTypeInternal;
        this.facilityGroup = facilityGroup;
        // The lists are stored without copying, so later changes by their owner show through the
        // raw accessors.
        this.servicesRaw = servicesRaw;
        this.menusRaw = menusRaw;
        this.inventoriesRaw = inventoriesRaw;
        this.webSurfacesRaw = webSurfacesRaw;
        this.isPreventOffHourRequests = isPreventOffHourRequests;
        this.isSingleFunction = isSingleFunction;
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
    public String getName() {
        return name;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getInformation() {
        return information;
    }

    /**
     * Package-private image accessors; the result is null when no image was supplied.
     */
    @Override
    Image icon() {
        return icon;
    }

    @Override
    Image backgroundImage() {
        return backgroundImage;
    }

    @Override
    public String getStartTimeS() {
        return startTimeS;
    }

    @Override
    public String getEndTimeS() {
        return endTimeS;
    }

    @Override
    KeyValue facilityTypeInternal() {
        return facilityTypeInternal;
    }

    @Override
    public FacilityGroup getFacilityGroup() {
        return facilityGroup;
    }

    /**
     * The raw lists may be null, so callers of these package-private accessors must handle that.
     */
    @Override
    java.util.List<Service> servicesRaw() {
        return servicesRaw;
    }

    @Override
    java.util.List<Menu> menusRaw() {
        return menusRaw;
    }

    @Override
    java.util.List<com.ralvaren.android.models.inventory.Inventory> inventoriesRaw() {
        return inventoriesRaw;
    }

    @Override
    java.util.List<WebSurface> webSurfacesRaw() {
        return webSurfacesRaw;
    }

    @Override
    public boolean isPreventOffHourRequests() {
        return isPreventOffHourRequests;
    }

    @Override
    public boolean isSingleFunction() {
        return isSingleFunction;
    }

    /**
     * Most labels use accessor names such as getId and getName rather than field names; nested
     * objects and lists print through their own toString.
     */
    @Override
    public String toString() {
        return "Facility{"
                + "getId=" + id + ", "
                + "getSortIndex=" + sortIndex + ", "
                + "getName=" + name + ", "
                + "getPhone=" + phone + ", "
                + "getInformation=" + information + ", "
                + "icon=" + icon + ", "
                + "backgroundImage=" + backgroundImage + ", "
                + "getStartTimeS=" + startTimeS + ", "
                + "getEndTimeS=" + endTimeS + ", "
                + "facilityTypeInternal=" + facilityTypeInternal + ", "
                + "getFacilityGroup=" + facilityGroup + ", "
                + "servicesRaw=" + servicesRaw + ", "
                + "menusRaw=" + menusRaw + ", "
                + "inventoriesRaw=" + inventoriesRaw + ", "
                + "webSurfacesRaw=" + webSurfacesRaw + ", "
                + "isPreventOffHourRequests=" + isPreventOffHourRequests + ", "
                + "isSingleFunction=" + isSingleFunction
                + "}";
    }

    /**
     * Reads the seventeen values in writeToParcel order. The List casts are unchecked, so a wrong
     * element type only fails when an element is used, and unboxing id or either flag throws
     * NullPointerException if the parcel holds null there.
     */
    private AutoParcelGson_Facility(Parcel in) {
        this(
                ((Integer) in.readValue(CL)).intValue(),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Image) in.readValue(CL),
                (Image) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (KeyValue) in.readValue(CL),
                (FacilityGroup) in.readValue(CL),
                (java.util.List<Service>) in.readValue(CL),
                (java.util.List<Menu>) in.readValue(CL),
                (java.util.List<com.ralvaren.android.models.inventory.Inventory>) in.readValue(CL),
                (java.util.List<WebSurface>) in.readValue(CL),
                ((Boolean) in.readValue(CL)).booleanValue(),
                ((Boolean) in.readValue(CL)).booleanValue());
    }

    /**
     * Adding, removing or reordering a field here needs the same change in the Parcel constructor,
     * or values land in the wrong fields or the casts fail.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which lets the reader recover it with
        // readValue and a cast.
        dest.writeValue(id);
        dest.writeValue(sortIndex);
        dest.writeValue(name);
        dest.writeValue(phone);
        dest.writeValue(information);
        dest.writeValue(icon);
        dest.writeValue(backgroundImage);
        dest.writeValue(startTimeS);
        dest.writeValue(endTimeS);
        dest.writeValue(facilityTypeInternal);
        dest.writeValue(facilityGroup);
        // Each list element must be a type Parcel.writeValue supports, or writing throws at
        // runtime.
        dest.writeValue(servicesRaw);
        dest.writeValue(menusRaw);
        dest.writeValue(inventoriesRaw);
        dest.writeValue(webSurfacesRaw);
        dest.writeValue(isPreventOffHourRequests);
        dest.writeValue(isSingleFunction);
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
