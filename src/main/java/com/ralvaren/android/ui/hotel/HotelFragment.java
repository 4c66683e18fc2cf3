package com.ralvaren.android.ui.hotel;

// SKELETON: replaced by the issue that writes this screen.
import com.ralvaren.android.fragments.AbstractHotelFragment;
public class HotelFragment extends AbstractHotelFragment {
    public static HotelFragment newInstance() { return new HotelFragment(); }
}
