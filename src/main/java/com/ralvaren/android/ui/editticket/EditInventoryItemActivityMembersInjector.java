/*
 * Sets the presenter field of an EditInventoryItemActivity from a Provider under Dagger's
 * MembersInjector contract; create is a static factory for the same constructor.
 */
package com.ralvaren.android.ui.editticket;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the inventory item form's presenter from its provider.
 */
public final class EditInventoryItemActivityMembersInjector implements MembersInjector<EditInventoryItemActivity> {
  private final Provider<InventoryItemPresenter> presenterProvider;

  public EditInventoryItemActivityMembersInjector(Provider<InventoryItemPresenter> presenterProvider) {
    // This assert only runs when assertions are enabled, so otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditInventoryItemActivity> create(Provider<InventoryItemPresenter> presenterProvider) {
    return new EditInventoryItemActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditInventoryItemActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks the provider again, so whether activities share one presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
