package com.ralvaren.android.fragments;

import com.ralvaren.android.common.SessionStore;

import unnamed.HotelDataStore;
import unnamed.aei;
import unnamed.zm;

/**
 * The provider named commonProvider supplies a SessionStore, and it fills sessionStore, not a
 * common field.
 */
public final class MyApartmentFragmentMembersInjector
    implements zm<MyApartmentFragment> {
  private final aei<SessionStore> commonProvider;
  private final aei<HotelDataStore> inventoryRepositoryProvider;

  public MyApartmentFragmentMembersInjector(aei<SessionStore> commonProvider,
      aei<HotelDataStore> inventoryRepositoryProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider fails at
    // injection.
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert inventoryRepositoryProvider != null;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
  }

  public static zm<MyApartmentFragment> create(aei<SessionStore> commonProvider,
      aei<HotelDataStore> inventoryRepositoryProvider) {
    return new MyApartmentFragmentMembersInjector(commonProvider, inventoryRepositoryProvider);
  }

  @Override
  public void a(MyApartmentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionStore = this.commonProvider.b();
    // Both fields are overwritten on every call.
    instance.inventoryRepository = this.inventoryRepositoryProvider.b();
  }
}
