/*
 * Holds a campaign message as Gson reads it: id, title, text and a read flag, with the id serving
 * AliceEntity. The read flag is false when its key is missing.
 */
package com.ralvaren.android.network.api;

import com.google.gson.annotations.SerializedName;
import com.ralvaren.android.models.AliceEntity;

/**
 * A campaign message the hotel sent to its guests.
 */
public class CampaignMessage implements AliceEntity {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;
    @SerializedName("read")
    private boolean read;

    @Override
    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public boolean isRead() {
        return read;
    }
}
