/*
 * Lazily starts one stub HotelBackend per JVM and publishes its URL in the ralvaren.api.endpoint
 * system property.
 */
package com.ralvaren.android;

import backend.HotelBackend;

/**
 * The hotel backend from stubs/server, one per test JVM on a free loopback port. The app's
 * endpoint setting points at it before the app starts.
 */
public final class Backend {
    private static HotelBackend server;

    private Backend() {
    }

    public static synchronized HotelBackend get() {
        if (server == null) {
            // Port 0 lets the system pick a free port; the shutdown hook stops the server when the
            // JVM exits.
            server = HotelBackend.start(0);
            System.setProperty("ralvaren.api.endpoint", server.url());
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        }
        return server;
    }
}
