/*
 * Template for the hotel home tab. Subclasses pick the screen and row layouts, and onCreateView
 * inflates the screen, fills its list view with a grouped FacilityListAdapter of the hotel's
 * facilities, and sends taps to MainActivity. A tapped facility goes to openFacility, and a tapped
 * group pushes a FacilityGroupFragment. The tab's title comes from MainActivity's showHomeTitle.
 */
package com.ralvaren.android.ui.hotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.fragments.AbstractHotelFragment;
import com.ralvaren.android.fragments.FacilityGroupFragment;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.FacilityGroup;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

/**
 * The hotel tab, the hotel's home: the hotel's facilities in the layouts of its style. A facility
 * opens through MainActivity; a group of facilities opens the group's list.
 */
public abstract class HotelHomeFragment extends AbstractHotelFragment {

    protected abstract int getLayout();

    protected abstract int getItemLayout();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        // AbsListView covers both ListView and GridView, so either layout may give its view the id
        // list.
        AbsListView list = view.findViewById(R.id.list);
        // Grouping is always on here, so each group of facilities shows as one entry.
        final FacilityListAdapter adapter = new FacilityListAdapter(inflater, getItemLayout(), hotel.getFacilities(), true);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Object entry = adapter.getItem(position);
                // The cast assumes the fragment is hosted by MainActivity.
                MainActivity activity = (MainActivity) getActivity();
                if (entry instanceof Facility) {
                    activity.openFacility((Facility) entry);
                } else {
                    activity.addFragment(FacilityGroupFragment.newInstance((FacilityGroup) entry));
                }
            }
        });
        return view;
    }

    @Override
    protected void updateTitle() {
        ((MainActivity) getActivity()).showHomeTitle();
    }
}
