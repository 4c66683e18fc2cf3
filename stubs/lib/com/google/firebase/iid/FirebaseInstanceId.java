/*
 * Plain stand-in for Firebase's instance id (only AndroidX builds are served). There is no push
 * service here: it hands out a token made on this device, the same one until the process ends.
 */
package com.google.firebase.iid;

import java.io.IOException;
import java.util.UUID;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String id = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * This never blocks or throws, unlike the real getToken, which calls the network.
     */
    public String getToken(String senderId, String scope) throws IOException {
        return scope + ":" + senderId + ":" + id;
    }
}
