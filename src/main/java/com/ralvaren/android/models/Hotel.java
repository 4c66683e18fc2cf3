/*
 * Holds the full hotel as Gson reads it, with most values behind abstract accessors and a few
 * derived here: colour, image urls, home style, label fallbacks and currency text. Hotel.from
 * reaches the instance the RalvaRen application holds, so callers read whatever hotel the
 * application currently has. Colour and label getters fall back to app resources when the server
 * sends an empty value. formatCurrency joins the nested Currency and CurrencyFormatWrapper records
 * into one string.
 */
package com.ralvaren.android.models;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.inventory.FormField;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import unnamed.AutoParcelGson;

/**
 * The full hotel with its facilities, as the server's full JSON gives it.
 */
@AutoParcelGson
public abstract class Hotel extends HotelBase implements Parcelable {
    /**
     * Compared case-sensitively with the key of getThemeMobileHomeStyle in isHomeStyleModern, so
     * any other key, such as "modern", counts as not modern.
     */
    private static final String HOME_STYLE_MODERN = "Modern";

    /**
     * Attached from the files dir after loading; neither stored nor parcelled.
     */
    private transient File customFont;

    /**
     * The current hotel of the application, or null when none is stored.
     */
    public static Hotel from(Context context) {
        // Casts the application context, so this works only when the app's Application class is
        // RalvaRen. Any Context will do, since only its application context is used.
        return ((RalvaRen) context.getApplicationContext()).getHotel();
    }

    public abstract String getName();

    public abstract String getAddress();

    public abstract String getCustomUrl();

    public abstract String getCustomFontUrl();

    public abstract String colorInternal();

    public abstract int backgroundImageId();

    public abstract Image backgroundImage();

    public abstract String getWelcomeMobileTemplate();

    public abstract String getConfirmationNumberLabelOverride();

    public abstract String getRoomLabelOverride();

    public abstract String myStayLabelOverrideInternal();

    public abstract boolean isPreArrivalLoginEnabled();

    public abstract String getPreArrivalLabelOverride();

    public abstract boolean isInHouseLoginEnabled();

    public abstract String getInHouseLabelOverride();

    public abstract boolean isAllowRequestAccessOnLogin();

    public abstract boolean isGuestAuthRequired();

    public abstract boolean isInRequestAccessOnlyMode();

    public abstract String getPhone();

    public abstract String getInformation();

    public abstract Float getLat();

    public abstract Float getLng();

    abstract Currency currency();

    abstract CurrencyFormatWrapper currencyFormat();

    abstract Image image();

    abstract List<Image> images();

    public abstract List<Facility> getFacilities();

    abstract int timeZoneOffset();

    abstract String guestLabelOverrideInternal();

    public abstract String getReservationLabelOverride();

    abstract String hotelInfoLabelInternal();

    public abstract Integer getHotelInfoIconId();

    public abstract boolean isAllowGuestMessaging();

    public abstract boolean isEnableMessaging();

    public abstract boolean isHideHotelInfo();

    public abstract boolean isInventoryEnabled();

    public abstract boolean isProfileScreenEnabled();

    public abstract List<FormField> reservationFields();

    public abstract boolean isBroadcastMessagesEnabled();

    public abstract KeyValue getThemeMobileHomeStyle();

    /**
     * The hotel's colour, or the app's branding colour when the hotel gives none.
     */
    public int getColor() {
        String color = colorInternal();
        // TextUtils.isEmpty treats both null and "" as missing. A set value goes to
        // Color.parseColor, which reads forms like "#3366CC" with alpha FF and throws
        // IllegalArgumentException for text it cannot parse.
        return TextUtils.isEmpty(color)
                ? ContextCompat.getColor(RalvaRen.getInstance(), R.color.branding)
                : Color.parseColor(color);
    }

    public String getImageUrl() {
        return Image.urlIfNonNull(image());
    }

    public String getBackgroundUrl() {
        return Image.urlIfNonNull(backgroundImage());
    }

    public boolean isHomeStyleModern() {
        return HOME_STYLE_MODERN.equals(getThemeMobileHomeStyle().getKey());
    }

    /**
     * Null when the hotel has no facility with this id.
     */
    public Facility getFacilityById(int id) {
        // Scans in list order and returns the first match, so with duplicate ids the earlier
        // facility wins. A null facility list gives null, the same as a miss.
        List<Facility> facilities = getFacilities();
        if (facilities != null) {
            for (Facility facility : facilities) {
                if (facility.getId() == id) {
                    return facility;
                }
            }
        }
        return null;
    }

    public String getMyStayLabelOverride(Resources resources) {
        String label = myStayLabelOverrideInternal();
        // An empty or null override falls back to the localized R.string.my_stay from the given
        // resources.
        return TextUtils.isEmpty(label) ? resources.getString(R.string.my_stay) : label;
    }

    public void setCustomFont(File customFont) {
        this.customFont = customFont;
    }

    /**
     * The amount in the hotel's currency format, with or without the currency symbol before it.
     */
    public String formatCurrency(float amount, boolean withSymbol) {
        CurrencyFormatWrapper format = currencyFormat();
        // Without a format or a pattern the amount gets two fixed decimals, so 3.5 becomes "3.50".
        String pattern = format == null || format.pattern == null ? "0.00" : format.pattern;
        // US symbols keep '.' as the decimal separator and ',' as the grouping separator whatever
        // the device locale, so the pattern "#,##0.00" turns 1234.5 into "1,234.50". DecimalFormat
        // rounds half-even by default.
        String number = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
        // The symbol is prefixed with no space, so the symbol "$" gives "$3.50".
        return withSymbol ? currency().symbol + number : number;
    }

    public String formatCurrencyWithoutSymbol(Float amount) {
        // Unboxes the Float and formats with no symbol, using the same pattern rules as
        // formatCurrency.
        return formatCurrency(amount, false);
    }

    /**
     * The hotel's currency.
     */
    public static final class Currency implements Serializable {
        /**
         * Read by formatCurrency only when withSymbol is true.
         */
        @SerializedName("symbol")
        String symbol;
    }

    /**
     * The number format of the hotel's prices, as a java.text.DecimalFormat pattern.
     */
    public static final class CurrencyFormatWrapper implements Serializable {
        @SerializedName("pattern")
        String pattern;
    }
}
