/*
 * Declares what the application graph hands out: field injection for the application and the push
 * service, accessors for the shared API, stores, loader, branding and socket client, and a child
 * graph for each activity. DaggerAppComponent implements it.
 */
package com.ralvaren.android;

import com.ralvaren.android.activities.ActivityComponent;
import com.ralvaren.android.common.BrandingManager;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.ws.WsClient;

import unnamed.ActivityModule;
import unnamed.HotelDataStore;

/**
 * The application's object graph, built from CoreModule, ApplicationModule and NetworkModule.
 */
public interface AppComponent {
    void inject(RalvaRen application);

    void inject(GcmIntentService service);

    /**
     * Each call builds a new activity graph from the module given.
     */
    ActivityComponent plus(ActivityModule module);

    AliceApi aliceApi();

    HotelLoader getHotelLoader();

    HotelDataStore getHotelDataStore();

    SessionStore sessionStore();

    BrandingManager brandingManager();

    WsClient wsClient();
}
