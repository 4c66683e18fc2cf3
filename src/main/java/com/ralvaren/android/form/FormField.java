/*
 * Holds one answered field for Gson, whose SerializedName keys stay fixed if the Java fields are
 * renamed.
 */
package com.ralvaren.android.form;

import com.google.gson.annotations.SerializedName;

/**
 * A filled field of an order form, sent as {"id": n, "value": text}.
 */
public class FormField {
    @SerializedName("id")
    private final int id;
    @SerializedName("value")
    private final String value;

    public FormField(int id, String value) {
        this.id = id;
        this.value = value;
    }
}
