/*
 * Carries the password, client id and locale under the keys "password", "clientId" and "locale".
 * All three are fixed at construction and have no getters.
 */
package com.ralvaren.android.network.api;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the message service's session key; the push token is the password.
 */
public class GetWsConfigRequest {
    @SerializedName("password")
    private final String password;
    @SerializedName("clientId")
    private final String clientId;
    @SerializedName("locale")
    private final String locale;

    public GetWsConfigRequest(String password, String clientId, String locale) {
        this.password = password;
        this.clientId = clientId;
        this.locale = locale;
    }
}
