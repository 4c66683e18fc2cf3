/*
 * Lists the guest's tickets from HotelDataStore in an ArrayAdapter that onCreateView builds and
 * showTickets refills. The factory methods pick the filter through the arguments bundle.
 * showTickets reads that bundle, copies and sorts the store's tickets, and replaces the adapter's
 * contents. It runs in onStart and on every BadgeChangedEvent received between onStart and onStop.
 * The adapter therefore has to exist before onStart, which holds because onCreateView always comes
 * first in the fragment lifecycle.
 */
package com.ralvaren.android.ui.ticketlist;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvaren.android.fragments.AbstractHotelFragment;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.models.inventory.InventoryItem;
import com.ralvaren.android.ui.editticket.EditInventoryItemActivity;
import com.ralvaren.android.ui.ticketdetails.TicketDetailsActivity;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import de.greenrobot.event.EventBus;
import unnamed.BadgeChangedEvent;
import unnamed.HotelDataStore;

/**
 * The guest's stored tickets, newest first, each with its status in the status's colour: all of
 * them, only the menu orders and service requests, or one inventory's. A tap opens the ticket, or
 * an inventory item's edit form. The list follows the stored tickets as they change.
 */
public class TicketsListFragment extends AbstractHotelFragment {
    /**
     * Argument keys: showTickets chooses the inventory filter when the inventory key is present at
     * all, whatever its value.
     */
    private static final String ARG_ALL = "arg:all";
    private static final String ARG_INVENTORY_ID = "arg:inventoryId";

    private ArrayAdapter<Ticket> adapter;

    /**
     * All tickets, or with false only the menu orders and service requests.
     */
    public static TicketsListFragment newInstance(boolean all) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_ALL, all);
        return withArguments(args);
    }

    public static TicketsListFragment newInstance(int inventoryId) {
        Bundle args = new Bundle();
        args.putInt(ARG_INVENTORY_ID, inventoryId);
        return withArguments(args);
    }

    /**
     * Both factories go through here, so getArguments is never null for fragments they create.
     */
    private static TicketsListFragment withArguments(Bundle args) {
        TicketsListFragment fragment = new TicketsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tickets_list, container, false);
        ListView list = view.findViewById(R.id.list);
        list.setEmptyView(view.findViewById(R.id.empty));
        // Resource 0 is never used, because getView inflates item_ticket itself.
        adapter = new ArrayAdapter<Ticket>(getActivity(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when the list offers one, so every text and the colour
                // must be set on each call, as below, or a row would show an older ticket's
                // values.
                View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_ticket, parent, false);
                Ticket ticket = getItem(position);
                ((TextView) row.findViewById(R.id.name)).setText(ticket.getName());
                ((TextView) row.findViewById(R.id.date)).setText(ticket.getTimeSinceCreationText());
                TextView status = row.findViewById(R.id.status_label);
                status.setText(ticket.getStatus().getValue());
                status.setBackgroundColor(ContextCompat.getColor(getContext(), ticket.getStatusColorResId()));
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Ticket ticket = adapter.getItem(position);
                InventoryItem item = ticket.getInventoryItem();
                // A ticket carrying an inventory item opens that item's edit form with its type
                // and the ticket id; any other ticket opens the details screen.
                if (item != null) {
                    EditInventoryItemActivity.start(TicketsListFragment.this, item.typeId(), ticket.getId(), item);
                } else {
                    startActivity(TicketDetailsActivity.createIntent(getActivity(), ticket.getId(), false));
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events arrive only then; the showTickets call catches
        // up on changes stored while the fragment was stopped.
        EventBus.getDefault().register(this);
        showTickets();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected CharSequence provideTitle() {
        return getString(R.string.my_requests);
    }

    /**
     * Stored tickets changed.
     */
    public void onEventMainThread(BadgeChangedEvent event) {
        showTickets();
    }

    private void showTickets() {
        HotelDataStore store = HotelDataStore.getInstance();
        Bundle args = getArguments();
        List<Ticket> tickets;
        // The inventory key wins over ARG_ALL. A fragment made with newInstance(boolean) has no
        // inventory key, and a missing ARG_ALL reads as false.
        if (args.containsKey(ARG_INVENTORY_ID)) {
            // Copied, so sorting never reorders the list the store returned.
            tickets = new ArrayList<>(store.getInventoryTickets(args.getInt(ARG_INVENTORY_ID)));
        } else {
            tickets = new ArrayList<>(store.getMenuAndServiceTickets());
            if (args.getBoolean(ARG_ALL)) {
                // Inventory item tickets join the menu and service ones only when ARG_ALL is true.
                tickets.addAll(store.getInventoryItemTickets());
            }
        }
        Collections.sort(tickets, new Comparator<Ticket>() {
            @Override
            public int compare(Ticket a, Ticket b) {
                // Comparing b to a gives descending order: a ticket created at 10:00 sorts before
                // one created at 09:00.
                return b.getCreationDate().compareTo(a.getCreationDate());
            }
        });
        // Clearing and then adding replaces every row; ArrayAdapter notifies the list on each
        // change by default.
        adapter.clear();
        adapter.addAll(tickets);
    }
}
