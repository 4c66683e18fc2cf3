/*
 * Dagger members injector for ServiceFormFragment: it keeps a HotelDataStore provider and a
 * SessionStore provider, and each injectMembers call rejects a null fragment, then asks each
 * provider for a value and writes it into the fragment's inventoryRepository and sessionStore
 * fields.
 */
package com.ralvaren.android.fragments;

import com.ralvaren.android.common.SessionStore;

import unnamed.HotelDataStore;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class ServiceFormFragmentMembersInjector implements MembersInjector<ServiceFormFragment> {
  private final Provider<HotelDataStore> inventoryRepositoryProvider;
  private final Provider<SessionStore> sessionStoreProvider;

  public ServiceFormFragmentMembersInjector(Provider<HotelDataStore> inventoryRepositoryProvider,
      Provider<SessionStore> sessionStoreProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider fails on the first
    // injectMembers call.
    assert inventoryRepositoryProvider != null;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  public static MembersInjector<ServiceFormFragment> create(Provider<HotelDataStore> inventoryRepositoryProvider, Provider<SessionStore> sessionStoreProvider) {
    return new ServiceFormFragmentMembersInjector(inventoryRepositoryProvider, sessionStoreProvider);
  }

  @Override
  public void injectMembers(ServiceFormFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in constructor order: repository first, then session store.
    instance.inventoryRepository = this.inventoryRepositoryProvider.get();
    instance.sessionStore = this.sessionStoreProvider.get();
  }
}
