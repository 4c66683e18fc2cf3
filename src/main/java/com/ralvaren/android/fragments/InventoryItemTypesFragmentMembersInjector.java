package com.ralvaren.android.fragments;

import com.ralvaren.android.common.CommonDependencies;

import unnamed.HotelDataStore;
import unnamed.aei;
import unnamed.zm;

/**
 * Fills an InventoryItemTypesFragment with common dependencies and the HotelDataStore that the
 * fragment reads in reloadHotel.
 */
public final class InventoryItemTypesFragmentMembersInjector implements zm<InventoryItemTypesFragment> {
  private final aei<CommonDependencies> commonProvider;
  private final aei<HotelDataStore> inventoryRepositoryProvider;

  public InventoryItemTypesFragmentMembersInjector(aei<CommonDependencies> commonProvider,
      aei<HotelDataStore> inventoryRepositoryProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider fails later, at
    // injection.
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert inventoryRepositoryProvider != null;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
  }

  public static zm<InventoryItemTypesFragment> create(aei<CommonDependencies> commonProvider, aei<HotelDataStore> inventoryRepositoryProvider) {
    return new InventoryItemTypesFragmentMembersInjector(commonProvider, inventoryRepositoryProvider);
  }

  @Override
  public void a(InventoryItemTypesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are overwritten on every call.
    instance.common = this.commonProvider.b();
    instance.inventoryRepository = this.inventoryRepositoryProvider.b();
  }
}
