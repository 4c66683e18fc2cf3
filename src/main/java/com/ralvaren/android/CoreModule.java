/*
 * Builds the core objects: the session store from the context, and the token store, branding and
 * hotel loader on top of the session and hotel data. It also builds a main-thread Handler, the
 * JSON converter and the socket client. Each method returns a fresh object. DaggerAppComponent
 * wraps the calls in DoubleCheck providers, which is what makes them one per component.
 */
package com.ralvaren.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ralvaren.android.common.BrandingManager;
import com.ralvaren.android.common.HotelTokenStore;
import com.ralvaren.android.common.NotificationDispatcher;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.ws.WsClient;

import javax.inject.Provider;

import unnamed.HotelDataStore;
import unnamed.JsonConverter;

/**
 * Provides the session, the stores' companions and the message handling.
 */
public class CoreModule {

    SessionStore provideSessionStore(Context context) {
        return new SessionStore(context);
    }

    HotelTokenStore provideHotelTokenStore(SessionStore sessionStore) {
        return new HotelTokenStore(sessionStore);
    }

    BrandingManager provideBrandingManager(HotelDataStore store) {
        return new BrandingManager(store);
    }

    HotelLoader provideHotelLoader(SessionStore sessionStore, HotelDataStore store) {
        return new HotelLoader(sessionStore, store);
    }

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    Handler provideMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    JsonConverter provideJsonConverter(Gson gson) {
        return new JsonConverter(gson);
    }

    /**
     * Hands over the provider rather than a helper, so the dispatcher decides when and how often
     * to obtain one.
     */
    NotificationDispatcher provideNotificationDispatcher(Provider<NotificationHelper> notificationHelper) {
        return new NotificationDispatcher(notificationHelper);
    }

    WsClient provideWsClient(Context context, AliceApi api, SessionStore sessionStore, Handler mainHandler, NotificationDispatcher dispatcher) {
        return new WsClient(context, api, sessionStore, mainHandler, dispatcher);
    }
}
