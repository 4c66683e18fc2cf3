/*
 * Gson fills serviceName from the "serviceName" key. It stays null when the key is missing, and
 * with no setter only deserialization sets it.
 */
package com.ralvaren.android.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The service request a ticket holds.
 */
public class GuestServiceRequest implements Serializable {
    @SerializedName("serviceName")
    private String serviceName;

    public String getServiceName() {
        return serviceName;
    }
}
