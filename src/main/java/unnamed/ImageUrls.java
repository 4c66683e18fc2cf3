/*
 * Chooses a background picture: a null or empty facility URL falls back to the hotel's URL.
 */
package unnamed;

import android.text.TextUtils;

public final class ImageUrls {
    private ImageUrls() {
    }

    /**
     * The facility's picture, or the hotel's when the facility has none.
     */
    public static String pickBackgroundUrl(String facilityUrl, String hotelUrl) {
        return TextUtils.isEmpty(facilityUrl) ? hotelUrl : facilityUrl;
    }
}
