package com.ralvaren.android.fragments;

import com.ralvaren.android.common.CommonDependencies;

import unnamed.aei;
import unnamed.zm;

/**
 * Fills the common field of a FacilityGroupFragment. The constructor assert runs only when
 * assertions are enabled.
 */
public final class FacilityGroupFragmentMembersInjector
    implements zm<FacilityGroupFragment> {
  private final aei<CommonDependencies> commonProvider;

  public FacilityGroupFragmentMembersInjector(aei<CommonDependencies> commonProvider) {
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  public static zm<FacilityGroupFragment> create(
      aei<CommonDependencies> commonProvider) {
    return new FacilityGroupFragmentMembersInjector(commonProvider);
  }

  @Override
  public void a(FacilityGroupFragment instance) {
    // A null target is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.common = this.commonProvider.b();
  }
}
