/*
 * Fixed configuration. The endpoint, environment and app config are the PRODUCTION values, logging
 * is reported on and debug mode off. The three hook methods do nothing, so calling them, as
 * RalvaRen.onCreate does with initialize, has no effect.
 */
package com.ralvaren.android;

import android.content.Context;
import android.view.View;

import com.squareup.okhttp.OkHttpClient;

public final class ServerConfig {

    public static String getApiEndpoint() {
        return ServerEnvironment.PRODUCTION.endpoint;
    }

    public static ServerEnvironment getServerEnvironment() {
        return ServerEnvironment.PRODUCTION;
    }

    public static AppConfig getAppConfig() {
        return AppConfig.PRODUCTION;
    }

    public static void initialize(Context context) {
        // Do nothing
    }

    public static void configureView(View view, Context context) {
        // Do nothing
    }

    public static void configureWith(final OkHttpClient client) {
        // Do nothing
    }

    public static boolean isLoggingEnabled() {
        return true;
    }

    public static boolean isDebugMode() {
        return false;
    }
}
