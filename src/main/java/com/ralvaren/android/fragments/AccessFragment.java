package com.ralvaren.android.fragments;

// SKELETON: replaced by the issue that writes this screen.
public class AccessFragment extends AbstractHotelFragment {
    public static AccessFragment newInstance() { return new AccessFragment(); }
}
