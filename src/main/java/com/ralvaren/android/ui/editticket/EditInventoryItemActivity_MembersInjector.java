package com.ralvaren.android.ui.editticket;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class EditInventoryItemActivity_MembersInjector implements MembersInjector<EditInventoryItemActivity> {
  private final Provider<InventoryItemPresenter> presenterProvider;

  public EditInventoryItemActivity_MembersInjector(Provider<InventoryItemPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditInventoryItemActivity> create(Provider<InventoryItemPresenter> presenterProvider) {
    return new EditInventoryItemActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditInventoryItemActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
