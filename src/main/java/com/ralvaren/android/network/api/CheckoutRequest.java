/*
 * Body with a single id that Gson sends under the JSON key "token" rather than "gcmId".
 */
package com.ralvaren.android.network.api;

import com.google.gson.annotations.SerializedName;

public class CheckoutRequest {

    @SerializedName("token")
    private final String gcmId;

    public CheckoutRequest(String gcmId) {
        this.gcmId = gcmId;
    }
}
