package com.ralvaren.android.fragments;

// SKELETON: replaced by the issue that writes this screen.
public class FacilityGroupFragment extends AbstractHotelFragment {
}
