package com.ralvaren.android.fragments;

import com.ralvaren.android.common.CommonDependencies;

import unnamed.aei;
import unnamed.zm;

/**
 * Fills the common field of a FacilityFragment. The constructor assert runs only when assertions
 * are enabled.
 */
public final class FacilityFragmentMembersInjector implements zm<FacilityFragment> {
  private final aei<CommonDependencies> commonProvider;

  public FacilityFragmentMembersInjector(aei<CommonDependencies> commonProvider) {
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  public static zm<FacilityFragment> create(
      aei<CommonDependencies> commonProvider) {
    return new FacilityFragmentMembersInjector(commonProvider);
  }

  @Override
  public void a(FacilityFragment instance) {
    // A null target is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.common = this.commonProvider.b();
  }
}
