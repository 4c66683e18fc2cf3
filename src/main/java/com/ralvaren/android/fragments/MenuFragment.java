/*
 * Reads the menu and facility from the arguments in onCreate, then adds one row per menu item with
 * its name and price. A tap opens MenuItemFragment in DEFAULT_MODE with the whole menu, the item's
 * index and the facility. The title is the menu's name.
 */
package com.ralvaren.android.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Menu;
import com.ralvaren.android.models.MenuItem;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.util.List;

/**
 * A menu's items with their prices; a tap opens the item, to be added to the cart.
 */
public class MenuFragment extends AbstractHotelFragment {

    private Menu menu;
    private Facility facility;

    public static MenuFragment newInstance(Menu menu, Facility facility) {
        MenuFragment fragment = new MenuFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg:menu", menu);
        // The facility is kept only to be passed on to the item screen.
        args.putParcelable("arg:facility", facility);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menu = getArguments().getParcelable("arg:menu");
        facility = getArguments().getParcelable("arg:facility");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the facility screens, this uses the inflater passed in and doesn't override
        // register(), so common stays unset.
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        LinearLayout list = view.findViewById(R.id.itemContainer);

        List<MenuItem> items = menu.getMenuItems();
        // An indexed loop, since the item screen gets the index into the menu rather than the
        // item.
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.get(i);
            // Inflated against the list for its layout params, and attached later by addView.
            View row = inflater.inflate(R.layout.menu_item_row, list, false);
            ((TextView) row.findViewById(R.id.menu_item_name)).setText(item.getName());
            // An override such as "market price" replaces the price.
            ((TextView) row.findViewById(R.id.price)).setText(TextUtils.isEmpty(item.getPriceTextOverride())
                    ? hotel.formatCurrency(item.getPrice(), true) : item.getPriceTextOverride());

            // A final copy of i for the listener; for example, the third row opens index 2.
            final int index = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).addFragment(
                            MenuItemFragment.newInstance(menu, index, facility, MenuItemFragment.DEFAULT_MODE));
                }
            });
            list.addView(row);
        }
        return view;
    }

    @Override
    protected CharSequence provideTitle() {
        return menu.getName();
    }
}
