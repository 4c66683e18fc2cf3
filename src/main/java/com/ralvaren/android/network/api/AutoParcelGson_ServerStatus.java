/*
 * Immutable value implementation of ServerStatus that Gson fills from a status JSON object. The
 * constructor requires all four string fields. The getters back ServerStatus, which derives
 * isMessagingEnabled from the stored disabled flag. equals, hashCode and toString all cover the
 * same six fields.
 */
package com.ralvaren.android.network.api;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_ServerStatus extends ServerStatus {
    @SerializedName(value = "behaviour")
    private final String behaviour;
    @SerializedName(value = "userName")
    private final String userName;
    /**
     * The Java name differs from the wire name: the backend version arrives under the key
     * "appVersion".
     */
    @SerializedName(value = "appVersion")
    private final String backendVersion;
    /**
     * Filled from the JSON key "min_DroidAppVersion".
     */
    @SerializedName(value = "min_DroidAppVersion")
    private final String minAppVersion;
    @SerializedName(value = "debug")
    private final boolean debug;
    @SerializedName(value = "isMessagingDisabled")
    private final boolean messagingDisabled;

    AutoParcelGson_ServerStatus(
            String behaviour,
            String userName,
            String backendVersion,
            String minAppVersion,
            boolean debug,
            boolean messagingDisabled) {
        // Each string is rejected when null because equals and hashCode call methods on it
        // directly.
        if (behaviour == null) {
            throw new NullPointerException("Null behaviour");
        }
        this.behaviour = behaviour;
        if (userName == null) {
            throw new NullPointerException("Null userName");
        }
        this.userName = userName;
        if (backendVersion == null) {
            throw new NullPointerException("Null backendVersion");
        }
        this.backendVersion = backendVersion;
        if (minAppVersion == null) {
            throw new NullPointerException("Null minAppVersion");
        }
        this.minAppVersion = minAppVersion;
        this.debug = debug;
        this.messagingDisabled = messagingDisabled;
    }

    @Override
    public String getBehaviour() {
        return behaviour;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getBackendVersion() {
        return backendVersion;
    }

    @Override
    public String getMinAppVersion() {
        return minAppVersion;
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    @Override
    boolean isMessagingDisabled() {
        return messagingDisabled;
    }

    @Override
    public String toString() {
        return "ServerStatus{"
            + "behaviour=" + behaviour
            + ", userName=" + userName
            + ", backendVersion=" + backendVersion
            + ", minAppVersion=" + minAppVersion
            + ", debug=" + debug
            + ", messagingDisabled=" + messagingDisabled
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any ServerStatus and compares it through its getters, including the
        // package-private isMessagingDisabled.
        if (o instanceof ServerStatus) {
            ServerStatus that = (ServerStatus) o;
            return (this.behaviour.equals(that.getBehaviour()))
                && (this.userName.equals(that.getUserName()))
                && (this.backendVersion.equals(that.getBackendVersion()))
                && (this.minAppVersion.equals(that.getMinAppVersion()))
                && (this.debug == that.isDebug())
                && (this.messagingDisabled == that.isMessagingDisabled());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.behaviour.hashCode();
        h *= 1000003;
        h ^= this.userName.hashCode();
        h *= 1000003;
        h ^= this.backendVersion.hashCode();
        h *= 1000003;
        h ^= this.minAppVersion.hashCode();
        h *= 1000003;
        // A boolean hashes to 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses, so flipping either flag changes the result.
        h ^= this.debug ? 1231 : 1237;
        h *= 1000003;
        h ^= this.messagingDisabled ? 1231 : 1237;
        return h;
    }

}
