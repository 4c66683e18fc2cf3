/*
 * Holds one hotel's configuration as an immutable value that Gson fills from JSON and that Android
 * can pass between components as a Parcelable. Each @SerializedName pairs a JSON key with one of
 * 42 final fields, and each field backs one overridden accessor of Hotel. The main constructor
 * rejects a null name, currency or theme home style and stores everything else as given.
 * writeToParcel writes the 42 fields in declaration order, and the private Parcel constructor
 * reads them back in that same order. That constructor then calls the main constructor, so a
 * parcelled copy passes the same null checks.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvaren.android.models.inventory.FormField;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Subclass of Hotel that supplies storage for its abstract accessors. Every field is final and
 * assigned once in the constructor, so the references never change after construction, though the
 * objects and lists they point to can still change.
 */
final class AutoParcelGson_Hotel extends Hotel {
    @SerializedName(value = "id")
    private final int getId;
    @SerializedName(value = "name")
    private final String getName;
    @SerializedName(value = "address")
    private final String getAddress;
    @SerializedName(value = "customUrl")
    private final String getCustomUrl;
    @SerializedName(value = "customFontUrl")
    private final String getCustomFontUrl;
    /**
     * The JSON key "color" lands in colorInternal, so searching for the key will not find the
     * field name.
     */
    @SerializedName(value = "color")
    private final String colorInternal;
    /**
     * backgroundImageId is a primitive int and cannot hold null. The separate backgroundImage
     * field holds the nested object, and the two are stored independently.
     */
    @SerializedName(value = "backgroundImageId")
    private final int backgroundImageId;
    @SerializedName(value = "backgroundImage")
    private final Image backgroundImage;
    @SerializedName(value = "welcomeMobileTemplate")
    private final String getWelcomeMobileTemplate;
    @SerializedName(value = "confirmationNumberLabelOverride")
    private final String getConfirmationNumberLabelOverride;
    @SerializedName(value = "roomLabelOverride")
    private final String getRoomLabelOverride;
    /**
     * The key is spelled "mystayLabelOverride" with a lowercase s, while the field uses myStay.
     * The key must match the JSON exactly.
     */
    @SerializedName(value = "mystayLabelOverride")
    private final String myStayLabelOverrideInternal;
    @SerializedName(value = "preArrivalLoginEnabled")
    private final boolean isPreArrivalLoginEnabled;
    @SerializedName(value = "preArrivalLabelOverride")
    private final String getPreArrivalLabelOverride;
    @SerializedName(value = "inHouseLoginEnabled")
    private final boolean isInHouseLoginEnabled;
    @SerializedName(value = "inHouseLabelOverride")
    private final String getInHouseLabelOverride;
    @SerializedName(value = "allowRequestAccessOnLogin")
    private final boolean isAllowRequestAccessOnLogin;
    /**
     * Two keys differ in wording from their fields: "requireAuthentication" fills
     * isGuestAuthRequired, and "requestAccessOnly" fills isInRequestAccessOnlyMode.
     */
    @SerializedName(value = "requireAuthentication")
    private final boolean isGuestAuthRequired;
    @SerializedName(value = "requestAccessOnly")
    private final boolean isInRequestAccessOnlyMode;
    /**
     * sortIndex, lat, lng and hotelInfoIconId use boxed Integer and Float, so they can carry null
     * for an absent value. The primitive int and boolean fields can only express absence as 0 or
     * false.
     */
    @SerializedName(value = "sortIndex")
    private final Integer getSortIndex;
    @SerializedName(value = "phone")
    private final String getPhone;
    @SerializedName(value = "information")
    private final String getInformation;
    @SerializedName(value = "lat")
    private final Float getLat;
    @SerializedName(value = "lng")
    private final Float getLng;
    @SerializedName(value = "currency")
    private final Hotel.Currency currency;
    @SerializedName(value = "currencyFormat")
    private final Hotel.CurrencyFormatWrapper currencyFormat;
    @SerializedName(value = "image")
    private final Image image;
    @SerializedName(value = "images")
    private final List<Image> images;
    @SerializedName(value = "facilities")
    private final List<Facility> getFacilities;
    /**
     * The key "timezoneSec" maps to timeZoneOffset. The int is stored exactly as received, with no
     * conversion in this class.
     */
    @SerializedName(value = "timezoneSec")
    private final int timeZoneOffset;
    @SerializedName(value = "guestLabelOverride")
    private final String guestLabelOverrideInternal;
    @SerializedName(value = "reservationLabelOverride")
    private final String getReservationLabelOverride;
    /**
     * The key here is "hotelInfoLabelOrDefault", not "hotelInfoLabel". It fills
     * hotelInfoLabelInternal.
     */
    @SerializedName(value = "hotelInfoLabelOrDefault")
    private final String hotelInfoLabelInternal;
    @SerializedName(value = "hotelInfoIconId")
    private final Integer getHotelInfoIconId;
    @SerializedName(value = "allowGuestMessaging")
    private final boolean isAllowGuestMessaging;
    @SerializedName(value = "allowMessaging")
    private final boolean isEnableMessaging;
    @SerializedName(value = "hideHotelInfo")
    private final boolean isHideHotelInfo;
    @SerializedName(value = "enableInventory")
    private final boolean isInventoryEnabled;
    @SerializedName(value = "enableProfileScreenForGuests")
    private final boolean isProfileScreenEnabled;
    @SerializedName(value = "reservationCustomFields")
    private final List<FormField> reservationFields;
    @SerializedName(value = "enableBroadcastMessages")
    private final boolean isBroadcastMessagesEnabled;
    @SerializedName(value = "themeMobileHomeStyle")
    private final KeyValue getThemeMobileHomeStyle;

    /**
     * Takes all 42 values positionally, and the order of parameters must match the order the
     * Parcel constructor reads them. Only getName, currency and getThemeMobileHomeStyle are
     * checked for null. Any other reference, including the lists, is stored as given.
     */
    AutoParcelGson_Hotel(
            int getId,
            String getName,
            String getAddress,
            String getCustomUrl,
            String getCustomFontUrl,
            String colorInternal,
            int backgroundImageId,
            Image backgroundImage,
            String getWelcomeMobileTemplate,
            String getConfirmationNumberLabelOverride,
            String getRoomLabelOverride,
            String myStayLabelOverrideInternal,
            boolean isPreArrivalLoginEnabled,
            String getPreArrivalLabelOverride,
            boolean isInHouseLoginEnabled,
            String getInHouseLabelOverride,
            boolean isAllowRequestAccessOnLogin,
            boolean isGuestAuthRequired,
            boolean isInRequestAccessOnlyMode,
            Integer getSortIndex,
            String getPhone,
            String getInformation,
            Float getLat,
            Float getLng,
            Hotel.Currency currency,
            Hotel.CurrencyFormatWrapper currencyFormat,
            Image image,
            List<Image> images,
            List<Facility> getFacilities,
            int timeZoneOffset,
            String guestLabelOverrideInternal,
            String getReservationLabelOverride,
            String hotelInfoLabelInternal,
            Integer getHotelInfoIconId,
            boolean isAllowGuestMessaging,
            boolean isEnableMessaging,
            boolean isHideHotelInfo,
            boolean isInventoryEnabled,
            boolean isProfileScreenEnabled,
            List<FormField> reservationFields,
            boolean isBroadcastMessagesEnabled,
            KeyValue getThemeMobileHomeStyle
    ) {
        this.getId = getId;
        // A null name fails fast with NullPointerException("Null getName") before any later field
        // is assigned. The same check fires when a parcel carries a null name.
        if (getName == null) {
            throw new NullPointerException("Null getName");
        }
        this.getName = getName;
        this.getAddress = getAddress;
        this.getCustomUrl = getCustomUrl;
        this.getCustomFontUrl = getCustomFontUrl;
        this.colorInternal = colorInternal;
        this.backgroundImageId = backgroundImageId;
        this.backgroundImage = backgroundImage;
        this.getWelcomeMobileTemplate = getWelcomeMobileTemplate;
        this.getConfirmationNumberLabelOverride = getConfirmationNumberLabelOverride;
        this.getRoomLabelOverride = getRoomLabelOverride;
        this.myStayLabelOverrideInternal = myStayLabelOverrideInternal;
        this.isPreArrivalLoginEnabled = isPreArrivalLoginEnabled;
        this.getPreArrivalLabelOverride = getPreArrivalLabelOverride;
        this.isInHouseLoginEnabled = isInHouseLoginEnabled;
        this.getInHouseLabelOverride = getInHouseLabelOverride;
        this.isAllowRequestAccessOnLogin = isAllowRequestAccessOnLogin;
        this.isGuestAuthRequired = isGuestAuthRequired;
        this.isInRequestAccessOnlyMode = isInRequestAccessOnlyMode;
        this.getSortIndex = getSortIndex;
        this.getPhone = getPhone;
        this.getInformation = getInformation;
        this.getLat = getLat;
        this.getLng = getLng;
        // currency is required, but currencyFormat on the next line may be null. Callers that
        // format prices cannot assume both are present.
        if (currency == null) {
            throw new NullPointerException("Null currency");
        }
        this.currency = currency;
        this.currencyFormat = currencyFormat;
        this.image = image;
        this.images = images;
        this.getFacilities = getFacilities;
        this.timeZoneOffset = timeZoneOffset;
        this.guestLabelOverrideInternal = guestLabelOverrideInternal;
        this.getReservationLabelOverride = getReservationLabelOverride;
        this.hotelInfoLabelInternal = hotelInfoLabelInternal;
        this.getHotelInfoIconId = getHotelInfoIconId;
        this.isAllowGuestMessaging = isAllowGuestMessaging;
        this.isEnableMessaging = isEnableMessaging;
        this.isHideHotelInfo = isHideHotelInfo;
        this.isInventoryEnabled = isInventoryEnabled;
        this.isProfileScreenEnabled = isProfileScreenEnabled;
        this.reservationFields = reservationFields;
        this.isBroadcastMessagesEnabled = isBroadcastMessagesEnabled;
        // The theme home style is the last required value. A null here aborts construction even
        // though every earlier field has already been checked.
        if (getThemeMobileHomeStyle == null) {
            throw new NullPointerException("Null getThemeMobileHomeStyle");
        }
        this.getThemeMobileHomeStyle = getThemeMobileHomeStyle;
    }

    /**
     * Each accessor returns the stored field directly. List accessors hand back the same list
     * instance that was passed in, not a copy made here.
     */
    @Override
    public int getId() {
        return getId;
    }

    @Override
    public String getName() {
        return getName;
    }

    @Override
    public String getAddress() {
        return getAddress;
    }

    @Override
    public String getCustomUrl() {
        return getCustomUrl;
    }

    @Override
    public String getCustomFontUrl() {
        return getCustomFontUrl;
    }

    @Override
    public String colorInternal() {
        return colorInternal;
    }

    @Override
    public int backgroundImageId() {
        return backgroundImageId;
    }

    @Override
    public Image backgroundImage() {
        return backgroundImage;
    }

    @Override
    public String getWelcomeMobileTemplate() {
        return getWelcomeMobileTemplate;
    }

    @Override
    public String getConfirmationNumberLabelOverride() {
        return getConfirmationNumberLabelOverride;
    }

    @Override
    public String getRoomLabelOverride() {
        return getRoomLabelOverride;
    }

    @Override
    public String myStayLabelOverrideInternal() {
        return myStayLabelOverrideInternal;
    }

    @Override
    public boolean isPreArrivalLoginEnabled() {
        return isPreArrivalLoginEnabled;
    }

    @Override
    public String getPreArrivalLabelOverride() {
        return getPreArrivalLabelOverride;
    }

    @Override
    public boolean isInHouseLoginEnabled() {
        return isInHouseLoginEnabled;
    }

    @Override
    public String getInHouseLabelOverride() {
        return getInHouseLabelOverride;
    }

    @Override
    public boolean isAllowRequestAccessOnLogin() {
        return isAllowRequestAccessOnLogin;
    }

    @Override
    public boolean isGuestAuthRequired() {
        return isGuestAuthRequired;
    }

    @Override
    public boolean isInRequestAccessOnlyMode() {
        return isInRequestAccessOnlyMode;
    }

    @Override
    public Integer getSortIndex() {
        return getSortIndex;
    }

    @Override
    public String getPhone() {
        return getPhone;
    }

    @Override
    public String getInformation() {
        return getInformation;
    }

    @Override
    public Float getLat() {
        return getLat;
    }

    @Override
    public Float getLng() {
        return getLng;
    }

    /**
     * currency, currencyFormat, image, images, timeZoneOffset, guestLabelOverrideInternal and
     * hotelInfoLabelInternal are package-private overrides. Only code in
     * com.ralvaren.android.models can call them, unlike the public accessors around them.
     */
    @Override
    Hotel.Currency currency() {
        return currency;
    }

    @Override
    Hotel.CurrencyFormatWrapper currencyFormat() {
        return currencyFormat;
    }

    @Override
    Image image() {
        return image;
    }

    /**
     * Returns the list passed to the constructor, which may be null. Nothing here guards against
     * that.
     */
    @Override
    List<Image> images() {
        return images;
    }

    @Override
    public List<Facility> getFacilities() {
        return getFacilities;
    }

    @Override
    int timeZoneOffset() {
        return timeZoneOffset;
    }

    @Override
    String guestLabelOverrideInternal() {
        return guestLabelOverrideInternal;
    }

    @Override
    public String getReservationLabelOverride() {
        return getReservationLabelOverride;
    }

    @Override
    String hotelInfoLabelInternal() {
        return hotelInfoLabelInternal;
    }

    @Override
    public Integer getHotelInfoIconId() {
        return getHotelInfoIconId;
    }

    @Override
    public boolean isAllowGuestMessaging() {
        return isAllowGuestMessaging;
    }

    @Override
    public boolean isEnableMessaging() {
        return isEnableMessaging;
    }

    @Override
    public boolean isHideHotelInfo() {
        return isHideHotelInfo;
    }

    @Override
    public boolean isInventoryEnabled() {
        return isInventoryEnabled;
    }

    @Override
    public boolean isProfileScreenEnabled() {
        return isProfileScreenEnabled;
    }

    /**
     * reservationFields may be null, because the constructor does not check it.
     */
    @Override
    public List<FormField> reservationFields() {
        return reservationFields;
    }

    @Override
    public boolean isBroadcastMessagesEnabled() {
        return isBroadcastMessagesEnabled;
    }

    @Override
    public KeyValue getThemeMobileHomeStyle() {
        return getThemeMobileHomeStyle;
    }

    /**
     * Builds a single string starting with "Hotel{" and naming every field in declaration order. A
     * null field prints as "null", and nested objects and lists print through their own toString.
     * For example, id 7 and name "Bay" begin the output as Hotel{getId=7, getName=Bay, ...
     */
    @Override
    public String toString() {
        return "Hotel{"
                + "getId=" + getId + ", "
                + "getName=" + getName + ", "
                + "getAddress=" + getAddress + ", "
                + "getCustomUrl=" + getCustomUrl + ", "
                + "getCustomFontUrl=" + getCustomFontUrl + ", "
                + "colorInternal=" + colorInternal + ", "
                + "backgroundImageId=" + backgroundImageId + ", "
                + "backgroundImage=" + backgroundImage + ", "
                + "getWelcomeMobileTemplate=" + getWelcomeMobileTemplate + ", "
                + "getConfirmationNumberLabelOverride=" + getConfirmationNumberLabelOverride + ", "
                + "getRoomLabelOverride=" + getRoomLabelOverride + ", "
                + "myStayLabelOverrideInternal=" + myStayLabelOverrideInternal + ", "
                + "isPreArrivalLoginEnabled=" + isPreArrivalLoginEnabled + ", "
                + "getPreArrivalLabelOverride=" + getPreArrivalLabelOverride + ", "
                + "isInHouseLoginEnabled=" + isInHouseLoginEnabled + ", "
                + "getInHouseLabelOverride=" + getInHouseLabelOverride + ", "
                + "isAllowRequestAccessOnLogin=" + isAllowRequestAccessOnLogin + ", "
                + "isGuestAuthRequired=" + isGuestAuthRequired + ", "
                + "isInRequestAccessOnlyMode=" + isInRequestAccessOnlyMode + ", "
                + "getSortIndex=" + getSortIndex + ", "
                + "getPhone=" + getPhone + ", "
                + "getInformation=" + getInformation + ", "
                + "getLat=" + getLat + ", "
                + "getLng=" + getLng + ", "
                + "currency=" + currency + ", "
                + "currencyFormat=" + currencyFormat + ", "
                + "image=" + image + ", "
                + "images=" + images + ", "
                + "getFacilities=" + getFacilities + ", "
                + "timeZoneOffset=" + timeZoneOffset + ", "
                + "guestLabelOverrideInternal=" + guestLabelOverrideInternal + ", "
                + "getReservationLabelOverride=" + getReservationLabelOverride + ", "
                + "hotelInfoLabelInternal=" + hotelInfoLabelInternal + ", "
                + "getHotelInfoIconId=" + getHotelInfoIconId + ", "
                + "isAllowGuestMessaging=" + isAllowGuestMessaging + ", "
                + "isEnableMessaging=" + isEnableMessaging + ", "
                + "isHideHotelInfo=" + isHideHotelInfo + ", "
                + "isInventoryEnabled=" + isInventoryEnabled + ", "
                + "isProfileScreenEnabled=" + isProfileScreenEnabled + ", "
                + "reservationFields=" + reservationFields + ", "
                + "isBroadcastMessagesEnabled=" + isBroadcastMessagesEnabled + ", "
                + "getThemeMobileHomeStyle=" + getThemeMobileHomeStyle + "}";
    }

    /**
     * Rebuilds an instance by reading 42 values with readValue, each call taking the next value
     * written by writeToParcel. The casts follow the field types in order, so moving one read out
     * of step shifts every later value into the wrong parameter. That can throw ClassCastException
     * or silently assign the wrong field. Primitive parameters are unboxed from the Integer or
     * Boolean read. For example, getId 7 is written as Integer 7, read back, cast and unboxed to
     * 7. The three List reads are raw casts, so element types are whatever the parcel held.
     */
    private AutoParcelGson_Hotel(Parcel in) {
        this(
            (Integer) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Image) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (String) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (String) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Integer) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Float) in.readValue(CL),
            (Float) in.readValue(CL),
            (Hotel.Currency) in.readValue(CL),
            (Hotel.CurrencyFormatWrapper) in.readValue(CL),
            (Image) in.readValue(CL),
            (List) in.readValue(CL),
            (List) in.readValue(CL),
            (Integer) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (List) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (KeyValue) in.readValue(CL)
        );
    }

    /**
     * Writes every field with writeValue, in the exact order the Parcel constructor reads them, so
     * any added field needs a matching read at the same position. writeValue tags each value with
     * its type, and primitives are boxed first, so getId and the booleans always write non-null
     * values. Nested objects such as Image, Currency and KeyValue must be types Parcel.writeValue
     * accepts, or writing throws. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getId);
        dest.writeValue(getName);
        dest.writeValue(getAddress);
        dest.writeValue(getCustomUrl);
        dest.writeValue(getCustomFontUrl);
        dest.writeValue(colorInternal);
        dest.writeValue(backgroundImageId);
        dest.writeValue(backgroundImage);
        dest.writeValue(getWelcomeMobileTemplate);
        dest.writeValue(getConfirmationNumberLabelOverride);
        dest.writeValue(getRoomLabelOverride);
        dest.writeValue(myStayLabelOverrideInternal);
        dest.writeValue(isPreArrivalLoginEnabled);
        dest.writeValue(getPreArrivalLabelOverride);
        dest.writeValue(isInHouseLoginEnabled);
        dest.writeValue(getInHouseLabelOverride);
        dest.writeValue(isAllowRequestAccessOnLogin);
        dest.writeValue(isGuestAuthRequired);
        dest.writeValue(isInRequestAccessOnlyMode);
        dest.writeValue(getSortIndex);
        dest.writeValue(getPhone);
        dest.writeValue(getInformation);
        dest.writeValue(getLat);
        dest.writeValue(getLng);
        dest.writeValue(currency);
        dest.writeValue(currencyFormat);
        dest.writeValue(image);
        dest.writeValue(images);
        dest.writeValue(getFacilities);
        dest.writeValue(timeZoneOffset);
        dest.writeValue(guestLabelOverrideInternal);
        dest.writeValue(getReservationLabelOverride);
        dest.writeValue(hotelInfoLabelInternal);
        dest.writeValue(getHotelInfoIconId);
        dest.writeValue(isAllowGuestMessaging);
        dest.writeValue(isEnableMessaging);
        dest.writeValue(isHideHotelInfo);
        dest.writeValue(isInventoryEnabled);
        dest.writeValue(isProfileScreenEnabled);
        dest.writeValue(reservationFields);
        dest.writeValue(isBroadcastMessagesEnabled);
        dest.writeValue(getThemeMobileHomeStyle);
    }

    /**
     * Returns 0, so no special contents such as file descriptors are reported for this parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel,
     * so renaming or removing it breaks unparcelling.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AutoParcelGson_Hotel> CREATOR = new Parcelable.Creator<AutoParcelGson_Hotel>() {
        // Delegates to the private Parcel constructor, which reads the values back and applies the
        // constructor's null checks.
        @Override
        public AutoParcelGson_Hotel createFromParcel(Parcel in) {
            return new AutoParcelGson_Hotel(in);
        }

        // Returns an array of the requested size with every slot null. The Parcel machinery fills
        // the slots later.
        @Override
        public AutoParcelGson_Hotel[] newArray(int size) {
            return new AutoParcelGson_Hotel[size];
        }
    };

    /**
     * Class loader passed to every readValue call, so the app's own classes such as Image and
     * Currency resolve when read back. It is set when the class initialises, which happens before
     * createFromParcel can run.
     */
    private static final ClassLoader CL = AutoParcelGson_Hotel.class.getClassLoader();
}
