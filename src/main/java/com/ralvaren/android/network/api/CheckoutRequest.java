package com.ralvaren.android.network.api;

import unnamed.JsonKey;

public class CheckoutRequest {

    /**
     * The GCM id is sent under the key "token".
     */
    @JsonKey("token")
    private final String gcmId;

    public CheckoutRequest(String gcmId) {
        this.gcmId = gcmId;
    }
}
