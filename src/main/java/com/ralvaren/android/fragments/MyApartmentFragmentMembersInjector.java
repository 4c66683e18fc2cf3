package com.ralvaren.android.fragments;

import com.ralvaren.android.common.SessionStore;

import unnamed.HotelDataStore;
import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * The provider named commonProvider supplies a SessionStore, and it fills sessionStore, not a
 * common field.
 */
public final class MyApartmentFragmentMembersInjector
    implements MembersInjector<MyApartmentFragment> {
  private final Provider<SessionStore> commonProvider;
  private final Provider<HotelDataStore> inventoryRepositoryProvider;

  public MyApartmentFragmentMembersInjector(Provider<SessionStore> commonProvider,
      Provider<HotelDataStore> inventoryRepositoryProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider fails at
    // injection.
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert inventoryRepositoryProvider != null;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
  }

  public static MembersInjector<MyApartmentFragment> create(Provider<SessionStore> commonProvider,
      Provider<HotelDataStore> inventoryRepositoryProvider) {
    return new MyApartmentFragmentMembersInjector(commonProvider, inventoryRepositoryProvider);
  }

  @Override
  public void injectMembers(MyApartmentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionStore = this.commonProvider.get();
    // Both fields are overwritten on every call.
    instance.inventoryRepository = this.inventoryRepositoryProvider.get();
  }
}
