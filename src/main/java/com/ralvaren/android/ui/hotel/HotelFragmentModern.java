/*
 * List variant of the hotel home tab: HotelHomeFragment builds the list, and this class supplies
 * only the fragment_hotel_modern screen and the item_facility_row rows, whose information view the
 * adapter fills.
 */
package com.ralvaren.android.ui.hotel;

import com.ralvaren.android.whitelabel.amsterdam.production.R;

/**
 * The hotel tab in the list style: the facilities as rows with their information.
 */
public class HotelFragmentModern extends HotelHomeFragment {

    public static HotelFragmentModern newInstance() {
        return new HotelFragmentModern();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_hotel_modern;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_facility_row;
    }
}
