/*
 * Pairs a field id with either text or a list of images; the constructor used decides the shape,
 * and Gson writes the untyped value by its runtime type, as a JSON string or an array.
 */
package com.ralvaren.android.network.api.pojo;

import com.google.gson.annotations.SerializedName;
import com.ralvaren.android.models.Image;

import java.util.List;

/**
 * The value of one form field, {"id": fieldId, "value": text or images}.
 */
public class IdValueEntity {
    @SerializedName("id")
    private final int id;
    @SerializedName("value")
    private final Object value;

    public IdValueEntity(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public IdValueEntity(int id, List<Image> images) {
        this.id = id;
        this.value = images;
    }
}
