/*
 * Lists the hotel's facilities that belong to the group passed in the arguments, in the hotel's
 * order, through FacilityListAdapter. A tap hands the facility to MainActivity.openFacility. The
 * group is read back from the arguments whenever it is needed, and register() injects common
 * before the view is built.
 */
package com.ralvaren.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.FacilityGroup;
import com.ralvaren.android.ui.hotel.FacilityListAdapter;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The facilities of one facility group; each opens through MainActivity.
 */
public class FacilityGroupFragment extends AbstractHotelFragment {
    private static final String ARG_GROUP = "arg:group";

    public static FacilityGroupFragment newInstance(FacilityGroup group) {
        FacilityGroupFragment fragment = new FacilityGroupFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_GROUP, group);
        fragment.setArguments(args);
        return fragment;
    }

    private FacilityGroup group() {
        // Every call reads the arguments again rather than keeping a field.
        return (FacilityGroup) getArguments().getSerializable(ARG_GROUP);
    }

    @Override
    protected void register() {
        ((MainActivity) getActivity()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hotel list layout is reused here; its ListView has the id list.
        View view = common.getLayoutInflater().inflate(R.layout.fragment_hotel_modern, container, false);
        List<Facility> facilities = new ArrayList<>();
        for (Facility facility : hotel.getFacilities()) {
            // Groups are matched by id, not by object; facilities without a group are left out.
            if (facility.getFacilityGroup() != null && facility.getFacilityGroup().getId() == group().getId()) {
                facilities.add(facility);
            }
        }
        ListView list = view.findViewById(R.id.list);
        final FacilityListAdapter adapter = new FacilityListAdapter(common.getLayoutInflater(), R.layout.item_facility_row, facilities, false);
        list.setAdapter(adapter);
        // The list has no header views, so position indexes the adapter directly.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ((MainActivity) getActivity()).openFacility((Facility) adapter.getItem(position));
            }
        });
        return view;
    }

    @Override
    protected CharSequence provideTitle() {
        // The title is the group's name, read from the arguments, so it needs no hotel.
        return group().getName();
    }
}
