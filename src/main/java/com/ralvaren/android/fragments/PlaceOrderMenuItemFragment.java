package com.ralvaren.android.fragments;

// SKELETON: replaced by the issue that writes this screen.
public class PlaceOrderMenuItemFragment extends AbstractHotelFragment {
    public static PlaceOrderMenuItemFragment newInstance(int cartEntryId) { return new PlaceOrderMenuItemFragment(); }
}
