/*
 * Gson fills menuName from the "menuName" key; with no setter, only deserialization gives it a
 * value.
 */
package com.ralvaren.android.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The menu order a ticket holds.
 */
public class GuestMenuOrder implements Serializable {
    @SerializedName("menuName")
    private String menuName;

    public String getMenuName() {
        return menuName;
    }
}
