/*
 * Abstract server status value whose stored fields are implemented by AutoParcelGson_ServerStatus.
 */
package com.ralvaren.android.network.api;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class ServerStatus {

    public abstract String getBehaviour();

    public abstract String getUserName();

    public abstract String getBackendVersion();

    public abstract String getMinAppVersion();

    public abstract boolean isDebug();

    /**
     * Inverts the stored disabled flag so that callers can read the positive sense.
     */
    public boolean isMessagingEnabled() {
        return !isMessagingDisabled();
    }

    abstract boolean isMessagingDisabled();
}
