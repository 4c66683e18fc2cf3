/*
 * Holds one environment whose endpoint comes from the system property, read once at enum
 * initialisation, with a built-in default when the property is unset.
 */
package com.ralvaren.android;

/**
 * The backend the app talks to. The endpoint is a setting: the system property
 * ralvaren.api.endpoint, read when the app starts.
 */
public enum ServerEnvironment {
    PRODUCTION(System.getProperty("ralvaren.api.endpoint", "https://amsterdam.ralvaren.example"));

    public final String endpoint;

    ServerEnvironment(String endpoint) {
        this.endpoint = endpoint;
    }
}
