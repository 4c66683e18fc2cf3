/*
 * Dagger members injector for InventoryItemTypesFragment: it keeps one provider for
 * CommonDependencies and one for HotelDataStore, and each injectMembers call takes a value from
 * both and writes them into the fragment's common and inventoryRepository fields.
 */
package com.ralvaren.android.fragments;

import com.ralvaren.android.common.CommonDependencies;

import unnamed.HotelDataStore;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class InventoryItemTypesFragmentMembersInjector implements MembersInjector<InventoryItemTypesFragment> {
  private final Provider<CommonDependencies> commonProvider;
  private final Provider<HotelDataStore> inventoryRepositoryProvider;

  public InventoryItemTypesFragmentMembersInjector(Provider<CommonDependencies> commonProvider,
      Provider<HotelDataStore> inventoryRepositoryProvider) {
    // Assertions are usually disabled at runtime, so a null provider only fails later, when
    // injectMembers calls get on it.
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert inventoryRepositoryProvider != null;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
  }

  public static MembersInjector<InventoryItemTypesFragment> create(Provider<CommonDependencies> commonProvider, Provider<HotelDataStore> inventoryRepositoryProvider) {
    return new InventoryItemTypesFragmentMembersInjector(commonProvider, inventoryRepositoryProvider);
  }

  @Override
  public void injectMembers(InventoryItemTypesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.common = this.commonProvider.get();
    // Both fields are set before the fragment's register call returns, which reloadHotel relies
    // on.
    instance.inventoryRepository = this.inventoryRepositoryProvider.get();
  }
}
