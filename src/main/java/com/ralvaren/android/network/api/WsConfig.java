/*
 * Holds the key Gson reads from the "sessionKey" member; the class has no setter, so only reading
 * JSON fills it.
 */
package com.ralvaren.android.network.api;

import com.google.gson.annotations.SerializedName;

/**
 * The message service's session key.
 */
public class WsConfig {
    @SerializedName("sessionKey")
    private String sessionKey;

    public String getSessionKey() {
        return sessionKey;
    }
}
