package com.ralvaren.android.ui.ticketlist;

// SKELETON: replaced by the issue that writes this screen.
import com.ralvaren.android.fragments.AbstractHotelFragment;
public class TicketsListFragment extends AbstractHotelFragment {
    public static TicketsListFragment newInstance(boolean all) { return new TicketsListFragment(); }
    public static TicketsListFragment newInstance(int inventoryId) { return new TicketsListFragment(); }
}
