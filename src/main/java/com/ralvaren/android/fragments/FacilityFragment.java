/*
 * Builds one facility's screen. In onCreate the facility comes from the arguments; onCreateView
 * then shows its information and adds a clickable row per item, each opening its screen through
 * MainActivity. Rows use the injected common inflater, so register() must have run first. The
 * title is the facility's name, so onCreate must come before provideTitle.
 */
package com.ralvaren.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Menu;
import com.ralvaren.android.models.Service;
import com.ralvaren.android.models.WebSurface;
import com.ralvaren.android.models.inventory.Inventory;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

/**
 * A facility's services, menus, web surfaces and inventories, in that order; a tap opens the
 * item's screen. The facility comes from arg:facility, or by id from the hotel.
 */
public class FacilityFragment extends AbstractHotelFragment {

    private Facility facility;

    public static FacilityFragment newInstance(Facility facility) {
        FacilityFragment fragment = new FacilityFragment();
        Bundle args = new Bundle();
        // The whole facility goes into the arguments as a Parcelable.
        args.putParcelable("arg:facility", facility);
        fragment.setArguments(args);
        return fragment;
    }

    public static FacilityFragment newInstance(int facilityId) {
        FacilityFragment fragment = new FacilityFragment();
        Bundle args = new Bundle();
        // Only the id is stored; the facility is looked up in the hotel in onCreate.
        args.putInt("arg:facilityId", facilityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // arg:facility wins. Without it, getInt gives 0 when arg:facilityId is also absent.
        facility = getArguments().getParcelable("arg:facility");
        if (facility == null) {
            facility = hotel.getFacilityById(getArguments().getInt("arg:facilityId"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The common inflater is used instead of the one passed in; it is injected in register().
        View view = common.getLayoutInflater().inflate(R.layout.fragment_facility, container, false);
        ((TextView) view.findViewById(R.id.facilityDescription)).setText(facility.getInformation());
        LinearLayout list = view.findViewById(R.id.facilityList);

        // Cast once, so all the click listeners below share the same MainActivity.
        final MainActivity activity = (MainActivity) getActivity();
        for (final Service service : facility.getServices()) {
            addRow(list, service.getName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The service's form also gets the facility it belongs to.
                    activity.addFragment(ServiceFormFragment.newInstance(service, facility));
                }
            });
        }
        for (final Menu menu : facility.getMenus()) {
            addRow(list, menu.getName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.addFragment(MenuFragment.newInstance(menu, facility));
                }
            });
        }
        for (final WebSurface surface : facility.getWebSurfaces()) {
            addRow(list, surface.getName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Web surfaces open through a MainActivity method rather than as a fragment
                    // here.
                    activity.openWebSurface(surface);
                }
            });
        }
        for (final Inventory inventory : facility.getInventories()) {
            addRow(list, inventory.name(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the inventory's id is passed to the item types screen.
                    activity.addFragment(InventoryItemTypesFragment.newInstance(inventory.getId()));
                }
            });
        }
        return view;
    }

    private void addRow(LinearLayout list, String name, View.OnClickListener listener) {
        // Inflated against the list so its layout params apply, but not attached until addView.
        TextView row = (TextView) common.getLayoutInflater().inflate(R.layout.facility_item_row, list, false);
        row.setText(name);
        row.setOnClickListener(listener);
        list.addView(row);
    }

    @Override
    protected CharSequence provideTitle() {
        return facility.getName();
    }

    /**
     * Injection fills common before onCreate, since BaseFragment calls this from onAttach.
     */
    @Override
    protected void register() {
        ((MainActivity) getActivity()).getComponent().inject(this);
    }
}
