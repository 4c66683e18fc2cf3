/*
 * Fills the three package-private fields of RalvaRen (hotel store, session prefs and notification
 * manager) from providers given at creation. create and the constructor only store the providers;
 * values are fetched when injectMembers runs.
 */
package com.ralvaren.android;

import android.app.NotificationManager;

import com.ralvaren.android.common.SessionStore;

import unnamed.HotelDataStore;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RalvaRenMembersInjector implements MembersInjector<RalvaRen> {
    private final Provider<HotelDataStore> hotelStoreProvider;
    private final Provider<SessionStore> prefsProvider;
    private final Provider<NotificationManager> notificationManagerProvider;

    public RalvaRenMembersInjector(Provider<HotelDataStore> hotelStoreProvider, Provider<SessionStore> prefsProvider, Provider<NotificationManager> notificationManagerProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails later, in injectMembers.
        assert hotelStoreProvider != null;
        this.hotelStoreProvider = hotelStoreProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert notificationManagerProvider != null;
        this.notificationManagerProvider = notificationManagerProvider;
    }

    public static MembersInjector<RalvaRen> create(Provider<HotelDataStore> hotelStoreProvider, Provider<SessionStore> prefsProvider, Provider<NotificationManager> notificationManagerProvider) {
        return new RalvaRenMembersInjector(hotelStoreProvider, prefsProvider, notificationManagerProvider);
    }

    @Override
    public void injectMembers(RalvaRen instance) {
        // A null target throws NullPointerException before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get() is called on each provider every time, so whether the same object comes back
            // depends on the provider's scope.
            instance.hotelStore = hotelStoreProvider.get();
            instance.prefs = prefsProvider.get();
            instance.notificationManager = notificationManagerProvider.get();
        }
    }

}
