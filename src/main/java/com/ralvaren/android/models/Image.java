/*
 * Pairs a server image's id with its url. equals and hashCode both use the two fields, so images
 * compare by value and can be kept in hash sets.
 */
package com.ralvaren.android.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image on the server, by id and url.
 */
public class Image implements Serializable {
    @SerializedName("id")
    private final int id;
    @SerializedName("url")
    private final String url;

    public Image(int id, String url) {
        this.id = id;
        this.url = url;
    }

    public static String urlIfNonNull(Image image) {
        return image == null ? null : image.getUrl();
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Image)) {
            return false;
        }
        Image that = (Image) o;
        return id == that.id && (url == null ? that.url == null : url.equals(that.url));
    }

    @Override
    public int hashCode() {
        // Consistent with equals: id 2 with no url hashes to 62, and equal images give equal
        // hashes.
        return 31 * id + (url == null ? 0 : url.hashCode());
    }
}
