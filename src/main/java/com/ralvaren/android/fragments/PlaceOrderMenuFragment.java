package com.ralvaren.android.fragments;

// SKELETON: replaced by the issue that writes this screen.
public class PlaceOrderMenuFragment extends AbstractHotelFragment {
    public static PlaceOrderMenuFragment newInstance() { return new PlaceOrderMenuFragment(); }
}
