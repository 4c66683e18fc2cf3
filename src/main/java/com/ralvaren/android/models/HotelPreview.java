/*
 * Reads a hotel's id, sort index, name and background image with Gson. As a HotelBase it can sit
 * in the same lists as full hotels.
 */
package com.ralvaren.android.models;

import com.google.gson.annotations.SerializedName;

/**
 * A hotel in a list; its keys are the full hotel's, so a stored list of hotels reads back as
 * previews.
 */
public class HotelPreview extends HotelBase {
    @SerializedName("id")
    private int id;
    /**
     * Declared as an Integer, so a missing "sortIndex" key stays null instead of becoming 0.
     */
    @SerializedName("sortIndex")
    private Integer sortIndex;
    @SerializedName("name")
    private String name;
    @SerializedName("backgroundImage")
    private Image backgroundImage;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public Integer getSortIndex() {
        return sortIndex;
    }

    public String getName() {
        return name;
    }

    public String getBackgroundUrl() {
        return Image.urlIfNonNull(backgroundImage);
    }
}
