package com.ralvaren.android.activities;

import com.ralvaren.android.common.BrandingManager;
import com.ralvaren.android.common.HotelTokenStore;
import com.ralvaren.android.common.SessionStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import unnamed.HotelDataStore;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SessionStore> sessionProvider;

  private final Provider<HotelTokenStore> hotelTokenStoreProvider;

  private final Provider<BrandingManager> brandingManagerProvider;

  private final Provider<HotelDataStore> cartManagerProvider;

  public MainActivity_MembersInjector(Provider<SessionStore> sessionProvider,
      Provider<HotelTokenStore> hotelTokenStoreProvider,
      Provider<BrandingManager> brandingManagerProvider,
      Provider<HotelDataStore> cartManagerProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert hotelTokenStoreProvider != null;
    this.hotelTokenStoreProvider = hotelTokenStoreProvider;
    assert brandingManagerProvider != null;
    this.brandingManagerProvider = brandingManagerProvider;
    assert cartManagerProvider != null;
    this.cartManagerProvider = cartManagerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<SessionStore> sessionProvider,
      Provider<HotelTokenStore> hotelTokenStoreProvider,
      Provider<BrandingManager> brandingManagerProvider,
      Provider<HotelDataStore> cartManagerProvider) {
    return new MainActivity_MembersInjector(sessionProvider, hotelTokenStoreProvider, brandingManagerProvider, cartManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
    instance.hotelTokenStore = hotelTokenStoreProvider.get();
    instance.brandingManager = brandingManagerProvider.get();
    instance.cartManager = cartManagerProvider.get();
  }
}
