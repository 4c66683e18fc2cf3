package com.ralvaren.android.fragments;

// SKELETON: replaced by the issue that writes this screen.
import com.ralvaren.android.common.SessionStore;
import unnamed.HotelDataStore;
public class MyApartmentFragment extends AbstractHotelFragment {
    SessionStore sessionStore;
    HotelDataStore inventoryRepository;
    public static MyApartmentFragment newInstance() { return new MyApartmentFragment(); }
}
