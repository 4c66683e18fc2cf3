/*
 * Field injector for MainActivity. It keeps four providers, and injectMembers calls get on each
 * and writes the results into the activity's fields. DaggerAppComponent's activity graph creates
 * one per injection with the app-wide providers, so the activity receives the shared instances.
 */
package com.ralvaren.android.activities;

import com.ralvaren.android.common.BrandingManager;
import com.ralvaren.android.common.HotelTokenStore;
import com.ralvaren.android.common.SessionStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import unnamed.HotelDataStore;

/**
 * Fills the main screen's injected fields from providers: the session, the hotel tokens, the
 * branding and the hotel data store.
 */
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SessionStore> sessionProvider;

  private final Provider<HotelTokenStore> hotelTokenStoreProvider;

  private final Provider<BrandingManager> brandingManagerProvider;

  private final Provider<HotelDataStore> hotelDataStoreProvider;

  public MainActivityMembersInjector(Provider<SessionStore> sessionProvider,
      Provider<HotelTokenStore> hotelTokenStoreProvider,
      Provider<BrandingManager> brandingManagerProvider,
      Provider<HotelDataStore> hotelDataStoreProvider) {
    // These asserts run only with Java assertions enabled; otherwise a null provider is only
    // discovered when injectMembers calls get on it.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert hotelTokenStoreProvider != null;
    this.hotelTokenStoreProvider = hotelTokenStoreProvider;
    assert brandingManagerProvider != null;
    this.brandingManagerProvider = brandingManagerProvider;
    assert hotelDataStoreProvider != null;
    this.hotelDataStoreProvider = hotelDataStoreProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<SessionStore> sessionProvider,
      Provider<HotelTokenStore> hotelTokenStoreProvider,
      Provider<BrandingManager> brandingManagerProvider,
      Provider<HotelDataStore> hotelDataStoreProvider) {
    return new MainActivityMembersInjector(sessionProvider, hotelTokenStoreProvider, brandingManagerProvider, hotelDataStoreProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity throws before any provider is touched, so nothing is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order. Each get may build its object and that object's
    // dependencies on first use; with the component's providers, the branding manager pulls in the
    // hotel data store.
    instance.session = sessionProvider.get();
    instance.hotelTokenStore = hotelTokenStoreProvider.get();
    instance.brandingManager = brandingManagerProvider.get();
    instance.hotelDataStore = hotelDataStoreProvider.get();
  }
}
