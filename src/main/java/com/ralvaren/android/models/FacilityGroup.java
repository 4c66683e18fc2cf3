/*
 * Carries a facility group's id and name, which Gson fills from the "id" and "name" keys. There
 * are no setters, so only deserialization gives them values.
 */
package com.ralvaren.android.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A group that several facilities of a hotel belong to.
 */
public class FacilityGroup implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
