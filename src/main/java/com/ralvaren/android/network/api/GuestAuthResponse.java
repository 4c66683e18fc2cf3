/*
 * Gson fills success and uuid from their keys; a missing "success" reads as false and a missing
 * "uuid" as null.
 */
package com.ralvaren.android.network.api;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a guest sign-in: whether it succeeded and the guest's uuid.
 */
public class GuestAuthResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("uuid")
    private String uuid;

    public boolean isSuccess() {
        return success;
    }

    public String getUuid() {
        return uuid;
    }
}
