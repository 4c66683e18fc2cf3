/*
 * Lists every cart entry with its priced description and a running total, then either orders the
 * entries with a message or empties the cart. The entries are read once when the view is created.
 * Each is matched to its menu item through findMenuItem, priced with MenuItemFragment.unitPrice
 * and described by describe. placeOrder is static and takes any fragment, so the single-entry
 * screen reuses it. It sends the guest to sign-in when no session exists; otherwise it runs
 * PlaceOrderTask and, on success, removes just the ordered entries by id.
 */
package com.ralvaren.android.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.data.Cart;
import com.ralvaren.android.data.CartEntry;
import com.ralvaren.android.data.GuestData;
import com.ralvaren.android.models.Child;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.Menu;
import com.ralvaren.android.models.MenuItem;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.network.PlaceOrderTask;
import com.ralvaren.android.network.TaskResult;
import com.ralvaren.android.ui.auth.SignInActivity;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart's entries with their prices and the total, a message, and the order. A placed order
 * leaves the cart empty.
 */
public class PlaceOrderMenuFragment extends AbstractHotelFragment {

    private EditText message;

    public static PlaceOrderMenuFragment newInstance() {
        return new PlaceOrderMenuFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place_order_menu, container, false);
        LinearLayout list = view.findViewById(R.id.itemContainer);
        message = view.findViewById(R.id.message);

        // Read once; the list captured here is what the order button sends, even if the cart
        // changes later while this view exists.
        final List<CartEntry> entries = Cart.query(getActivity(), new Cart.Query<List<CartEntry>>() {
            @Override
            public List<CartEntry> apply(Cart cart) {
                return cart.getEntries();
            }
        });
        float total = 0;
        for (CartEntry entry : entries) {
            MenuItem item = findMenuItem(hotel, entry);
            // A row's price is the unit price times the quantity, e.g. 10.00 × 3 = 30.00, and the
            // total is the sum of the row prices.
            float price = MenuItemFragment.unitPrice(item, entry.getOptions()) * entry.getQuantity();
            total += price;

            View row = inflater.inflate(R.layout.menu_item_row, list, false);
            ((TextView) row.findViewById(R.id.menu_item_name)).setText(describe(item, entry));
            ((TextView) row.findViewById(R.id.price)).setText(hotel.formatCurrency(price, true));
            list.addView(row);
        }
        ((TextView) view.findViewById(R.id.total)).setText(
                getString(R.string.place_order_total_fmt, hotel.formatCurrency(total, true)));

        view.findViewById(R.id.placeOrderBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeOrder(PlaceOrderMenuFragment.this, entries, message.getText().toString());
            }
        });
        view.findViewById(R.id.discardCartButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every entry in the cart, not just those listed, then returns to the
                // previous screen.
                Cart.query(getActivity(), new Cart.Query<Void>() {
                    @Override
                    public Void apply(Cart cart) {
                        cart.clear();
                        return null;
                    }
                });
                getFragmentManager().popBackStack();
            }
        });
        return view;
    }

    @Override
    protected CharSequence provideTitle() {
        return getString(R.string.place_order_title);
    }

    /**
     * The entry's item in the hotel's menus, or null when the hotel no longer has it.
     */
    static MenuItem findMenuItem(Hotel hotel, CartEntry entry) {
        // Searches all facilities and menus in turn; the first item whose menu id and item id both
        // match is returned.
        for (Facility facility : hotel.getFacilities()) {
            for (Menu menu : facility.getMenus()) {
                if (menu.getId() == entry.getMenuId()) {
                    for (MenuItem item : menu.getMenuItems()) {
                        if (item.getId() == entry.getMenuItemId()) {
                            return item;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * The quantity and name, then the chosen options, e.g. "2 × Club sandwich (Green salad +€1.50)".
     */
    static String describe(MenuItem item, CartEntry entry) {
        List<String> options = new ArrayList<>();
        for (Child child : MenuItemFragment.chosenChildren(item, entry.getOptions())) {
            options.add(child.getValue());
        }
        String text = entry.getQuantity() + " × " + item.getName();
        // Children appear in option order, comma-separated; with none chosen there are no
        // parentheses.
        return options.isEmpty() ? text : text + " (" + TextUtils.join(", ", options) + ")";
    }

    /**
     * Orders the entries, all of one menu, with the message. On success they leave the cart, the
     * ticket is shown and the screen closes; on failure the cart stays as it is.
     */
    static void placeOrder(final Fragment fragment, final List<CartEntry> entries, String message) {
        // Without a session the sign-in screen opens and nothing is sent; the cart is left
        // unchanged.
        if (!SessionStore.getInstance().isLoggedIn()) {
            SignInActivity.start(fragment.getActivity());
            return;
        }

        // The menu id comes from the first entry, so entries must not be empty and are taken to
        // share that menu.
        GuestData guestData = new GuestData(entries.get(0).getMenuId(), entries);
        // Runs on the thread pool executor, so the request does not queue behind other AsyncTasks
        // on the default serial executor.
        new PlaceOrderTask(fragment.getActivity(), guestData, null, message, null) {
            @Override
            protected void onPostExecute(TaskResult<Ticket> result) {
                super.onPostExecute(result);
                if (result.isSuccessful()) {
                    // Removes only the ordered entries by id, so anything added to the cart while
                    // the request ran stays.
                    Cart.query(context, new Cart.Query<Void>() {
                        @Override
                        public Void apply(Cart cart) {
                            for (CartEntry entry : entries) {
                                cart.remove(entry.getId());
                            }
                            return null;
                        }
                    });
                    Ticket ticket = result.getValue();
                    Toast.makeText(context, context.getString(R.string.ticket_sent_fmt, ticket.getName(),
                            ticket.getStatus().getValue()), Toast.LENGTH_LONG).show();
                    // The task ends asynchronously, so the screen is popped only if the fragment
                    // is still in the foreground.
                    if (fragment.isResumed()) {
                        fragment.getFragmentManager().popBackStack();
                    }
                } else {
                    // The server's message when there is one, otherwise a generic recovery text.
                    String error = result.getErrorMessage();
                    Toast.makeText(context, error != null ? error
                            : context.getString(R.string.network_request_failure_default_recovery_message), Toast.LENGTH_LONG).show();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
