package com.ralvaren.android.fragments;

import com.ralvaren.android.common.SessionStore;

import unnamed.HotelDataStore;
import unnamed.aei;
import unnamed.zm;

/**
 * The constructor takes the HotelDataStore provider first and the SessionStore provider second.
 * Callers must keep that order.
 */
public final class ServiceFormFragmentMembersInjector implements zm<ServiceFormFragment> {
  private final aei<HotelDataStore> inventoryRepositoryProvider;
  private final aei<SessionStore> commonProvider;

  public ServiceFormFragmentMembersInjector(aei<HotelDataStore> inventoryRepositoryProvider,
      aei<SessionStore> commonProvider) {
    assert inventoryRepositoryProvider != null;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  public static zm<ServiceFormFragment> create(aei<HotelDataStore> inventoryRepositoryProvider, aei<SessionStore> commonProvider) {
    return new ServiceFormFragmentMembersInjector(inventoryRepositoryProvider, commonProvider);
  }

  @Override
  public void a(ServiceFormFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The HotelDataStore goes into the field named common, and the SessionStore goes into
    // sessionStore.
    instance.common = this.inventoryRepositoryProvider.b();
    instance.sessionStore = this.commonProvider.b();
  }
}
