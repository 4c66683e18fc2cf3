/*
 * Dagger members injector for MyApartmentFragment that holds one provider per injected field. Each
 * injectMembers call rejects a null fragment with NullPointerException, then takes a value from
 * each provider in turn, so whether fragments share instances depends on how those providers are
 * scoped.
 */
package com.ralvaren.android.fragments;

import com.ralvaren.android.common.SessionStore;

import unnamed.HotelDataStore;
import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Fills sessionStore and inventoryRepository of a MyApartmentFragment.
 */
public final class MyApartmentFragmentMembersInjector
    implements MembersInjector<MyApartmentFragment> {
  private final Provider<SessionStore> sessionStoreProvider;
  private final Provider<HotelDataStore> inventoryRepositoryProvider;

  public MyApartmentFragmentMembersInjector(Provider<SessionStore> sessionStoreProvider,
      Provider<HotelDataStore> inventoryRepositoryProvider) {
    // With assertions off, as is usual at runtime, a null provider is only noticed when
    // injectMembers calls get on it.
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert inventoryRepositoryProvider != null;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
  }

  public static MembersInjector<MyApartmentFragment> create(Provider<SessionStore> sessionStoreProvider,
      Provider<HotelDataStore> inventoryRepositoryProvider) {
    return new MyApartmentFragmentMembersInjector(sessionStoreProvider, inventoryRepositoryProvider);
  }

  @Override
  public void injectMembers(MyApartmentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The session store is set before the repository, in the same order as the constructor
    // parameters.
    instance.sessionStore = this.sessionStoreProvider.get();
    instance.inventoryRepository = this.inventoryRepositoryProvider.get();
  }
}
