/*
 * Supplies the application object as the Context binding, and the notification manager looked up
 * from it.
 */
package com.ralvaren.android;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Provides the application and its system services.
 */
public class ApplicationModule {
    private final RalvaRen application;

    public ApplicationModule(RalvaRen application) {
        this.application = application;
    }

    /**
     * The Context is the application itself, so objects built with it are not tied to any one
     * activity.
     */
    Context provideContext() {
        return application;
    }

    NotificationManager provideNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
