/*
 * Dagger members injector that sets the common field of a FacilityFragment, asking the
 * CommonDependencies provider for a value on every injectMembers call.
 */
package com.ralvaren.android.fragments;

import com.ralvaren.android.common.CommonDependencies;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class FacilityFragmentMembersInjector implements MembersInjector<FacilityFragment> {
  private final Provider<CommonDependencies> commonProvider;

  public FacilityFragmentMembersInjector(Provider<CommonDependencies> commonProvider) {
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  public static MembersInjector<FacilityFragment> create(
      Provider<CommonDependencies> commonProvider) {
    return new FacilityFragmentMembersInjector(commonProvider);
  }

  @Override
  public void injectMembers(FacilityFragment instance) {
    // A null target fails at once with NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.common = this.commonProvider.get();
  }
}
