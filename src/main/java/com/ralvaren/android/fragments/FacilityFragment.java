package com.ralvaren.android.fragments;

// SKELETON: replaced by the issue that writes this screen.
import com.ralvaren.android.models.Facility;
public class FacilityFragment extends AbstractHotelFragment {
    public static FacilityFragment newInstance(Facility facility) { return new FacilityFragment(); }
    public static FacilityFragment newInstance(int facilityId) { return new FacilityFragment(); }
}
