package com.ralvaren.android.ui.hotel;

// SKELETON: replaced by the issue that writes this screen.
import com.ralvaren.android.fragments.AbstractHotelFragment;
public class HotelFragmentModern extends AbstractHotelFragment {
    public static HotelFragmentModern newInstance() { return new HotelFragmentModern(); }
}
