/*
 * Dagger members injector that fills the common field of a FacilityGroupFragment from a
 * CommonDependencies provider, which it asks again on every injectMembers call.
 */
package com.ralvaren.android.fragments;

import com.ralvaren.android.common.CommonDependencies;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class FacilityGroupFragmentMembersInjector
    implements MembersInjector<FacilityGroupFragment> {
  private final Provider<CommonDependencies> commonProvider;

  public FacilityGroupFragmentMembersInjector(Provider<CommonDependencies> commonProvider) {
    // Assertions are usually off at runtime, so a null provider only shows up when injectMembers
    // calls get on it.
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  public static MembersInjector<FacilityGroupFragment> create(
      Provider<CommonDependencies> commonProvider) {
    return new FacilityGroupFragmentMembersInjector(commonProvider);
  }

  @Override
  public void injectMembers(FacilityGroupFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.common = this.commonProvider.get();
  }
}
