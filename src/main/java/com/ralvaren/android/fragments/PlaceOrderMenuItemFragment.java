/*
 * Shows the one cart entry whose id is passed in and lets the guest step its quantity, remove it
 * or order it with a message. Every quantity change is written to the cart first. showEntry then
 * rereads the entry, looks up its menu item and redraws the name, quantity and price, so the
 * screen always shows the stored entry. Ordering goes through PlaceOrderMenuFragment.placeOrder
 * with the entry wrapped in a one-element list.
 */
package com.ralvaren.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvaren.android.data.Cart;
import com.ralvaren.android.data.CartEntry;
import com.ralvaren.android.models.MenuItem;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.util.Collections;

/**
 * One cart entry, the cart's only one: its quantity can change and it can be removed, or it is
 * ordered with a message.
 */
public class PlaceOrderMenuItemFragment extends AbstractHotelFragment {

    private int entryId;
    /**
     * Refreshed from the cart by showEntry; item stays null until onCreateView has run showEntry.
     */
    private CartEntry entry;
    private MenuItem item;
    private TextView nameText;
    private TextView priceText;
    private TextView quantityText;

    public static PlaceOrderMenuItemFragment newInstance(int cartEntryId) {
        PlaceOrderMenuItemFragment fragment = new PlaceOrderMenuItemFragment();
        Bundle args = new Bundle();
        args.putInt("arg:cartEntryId", cartEntryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entryId = getArguments().getInt("arg:cartEntryId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place_order_menu_item, container, false);
        nameText = view.findViewById(R.id.menu_item_name);
        priceText = view.findViewById(R.id.price);
        quantityText = view.findViewById(R.id.quantity);
        final EditText message = view.findViewById(R.id.message);
        showEntry();

        view.findViewById(R.id.minusBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Never below 1; taking the entry out is left to the separate remove button.
                setQuantity(Math.max(1, entry.getQuantity() - 1));
            }
        });
        view.findViewById(R.id.plusBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setQuantity(entry.getQuantity() + 1);
            }
        });
        view.findViewById(R.id.removeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cart.query(getActivity(), new Cart.Query<Void>() {
                    @Override
                    public Void apply(Cart cart) {
                        // Removes the entry by its stored id and closes the screen without reading
                        // the entry again.
                        cart.remove(entryId);
                        return null;
                    }
                });
                getFragmentManager().popBackStack();
            }
        });
        view.findViewById(R.id.placeOrderBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // entry holds the latest quantity, because setQuantity rereads it after each
                // write.
                PlaceOrderMenuFragment.placeOrder(PlaceOrderMenuItemFragment.this,
                        Collections.singletonList(entry), message.getText().toString());
            }
        });
        return view;
    }

    private void setQuantity(final int quantity) {
        Cart.query(getActivity(), new Cart.Query<Void>() {
            @Override
            public Void apply(Cart cart) {
                cart.setQuantity(entryId, quantity);
                return null;
            }
        });
        // Reread after the write, so the screen shows what the cart stored rather than the local
        // value.
        showEntry();
    }

    private void showEntry() {
        entry = Cart.query(getActivity(), new Cart.Query<CartEntry>() {
            @Override
            public CartEntry apply(Cart cart) {
                return cart.getEntry(entryId);
            }
        });
        item = PlaceOrderMenuFragment.findMenuItem(hotel, entry);
        nameText.setText(PlaceOrderMenuFragment.describe(item, entry));
        quantityText.setText(String.valueOf(entry.getQuantity()));
        priceText.setText(hotel.formatCurrency(MenuItemFragment.unitPrice(item, entry.getOptions()) * entry.getQuantity(), true));
    }

    @Override
    protected CharSequence provideTitle() {
        return item.getName();
    }
}
