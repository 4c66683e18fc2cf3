/*
 * Classic variant of the hotel home tab: HotelHomeFragment builds the list, and this class
 * supplies only the fragment_hotel screen and item_facility_tile rows.
 */
package com.ralvaren.android.ui.hotel;

import com.ralvaren.android.whitelabel.amsterdam.production.R;

/**
 * The hotel tab in the classic style: the facilities as tiles.
 */
public class HotelFragment extends HotelHomeFragment {

    public static HotelFragment newInstance() {
        return new HotelFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_hotel;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_facility_tile;
    }
}
