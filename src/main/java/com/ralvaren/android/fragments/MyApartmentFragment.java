/*
 * Builds the my-stay tab from three sections: a row that opens the guest's ticket list, one row
 * per stored inventory and one row per stored campaign message, each row opening its own screen.
 * The inventory and message sections are hidden when the hotel turns them off. Both lists are
 * rebuilt from the data store in onStart. The message list is rebuilt again on every
 * CartChangedEvent that arrives while the fragment is registered, between onStart and onStop.
 */
package com.ralvaren.android.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.models.inventory.Inventory;
import com.ralvaren.android.network.api.CampaignMessage;
import com.ralvaren.android.ui.campaigns.CampaignMessageViewActivity;
import com.ralvaren.android.ui.ticketlist.TicketsListFragment;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import de.greenrobot.event.EventBus;
import unnamed.CartChangedEvent;
import unnamed.HotelDataStore;

/**
 * The my-stay tab of a hotel with inventories or campaign messages: the guest's requests, the
 * hotel's inventories and the campaign messages, as far as the hotel enables them. Unread
 * messages are bold; the list follows the stored messages as they change.
 */
public class MyApartmentFragment extends AbstractHotelFragment {
    /**
     * Neither store is assigned anywhere in this class except through register.
     */
    SessionStore sessionStore;
    HotelDataStore inventoryRepository;

    private ViewGroup inventoriesList;
    private ViewGroup messagesList;

    public static MyApartmentFragment newInstance() {
        return new MyApartmentFragment();
    }

    /**
     * Injects the store fields through the activity's component, which requires the host to be a
     * MainActivity.
     */
    @Override
    protected void register() {
        ((MainActivity) getActivity()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_apartment, container, false);
        inventoriesList = view.findViewById(R.id.itemContainer);
        messagesList = view.findViewById(R.id.messagesContainer);
        view.findViewById(R.id.inventoriesSection).setVisibility(hotel.isInventoryEnabled() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.messagesSection).setVisibility(hotel.isBroadcastMessagesEnabled() ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.requestsItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).addFragment(TicketsListFragment.newInstance(false));
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events arrive only while the tab is started, so both lists are refreshed here to pick up
        // changes made while it was stopped.
        EventBus.getDefault().register(this);
        showInventories();
        showMessages();
    }

    @Override
    public void onStop() {
        // Unregistered in the matching callback, so the bus drops this fragment once it stops.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected CharSequence provideTitle() {
        return hotel.getMyStayLabelOverride(getResources());
    }

    /**
     * Stored campaign messages changed.
     */
    public void onEventMainThread(CartChangedEvent event) {
        showMessages();
    }

    private void showInventories() {
        // Cleared first, so repeated refreshes don't stack duplicate rows; showMessages does the
        // same for its list.
        inventoriesList.removeAllViews();
        for (final Inventory inventory : inventoryRepository.getInventories()) {
            addRow(inventoriesList, inventory.name(), false).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).addFragment(InventoryItemTypesFragment.newInstance(inventory.getId()));
                }
            });
        }
    }

    private void showMessages() {
        messagesList.removeAllViews();
        for (final CampaignMessage message : inventoryRepository.getCampaignMessages()) {
            addRow(messagesList, message.getTitle(), !message.isRead()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(CampaignMessageViewActivity.createIntent(getActivity(), message.getId()));
                }
            });
        }
    }

    private View addRow(ViewGroup list, String text, boolean bold) {
        // Inflated against the list for its layout params but attached by hand, so the row can be
        // returned for the caller to set a click listener.
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_my_stay_row, list, false);
        row.setText(text);
        // The typeface is set on every row, explicitly NORMAL for read messages and for
        // inventories.
        row.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        list.addView(row);
        return row;
    }
}
