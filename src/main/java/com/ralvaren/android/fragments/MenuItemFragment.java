/*
 * Shows one menu item with a form built from its options and a quantity stepper, and keeps the
 * displayed total in step with both. The menu travels in the arguments, and the item is picked
 * from it by index. onCreateView builds one control per option, and every option change or
 * quantity click reruns showQuantity, which reads the controls again through chosenOptions. The
 * add button checks the required options, stores a new cart entry and pops back. unitPrice and
 * chosenChildren are static, so the cart screens price and describe stored entries the same way.
 */
package com.ralvaren.android.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvaren.android.data.Cart;
import com.ralvaren.android.data.CartEntry;
import com.ralvaren.android.form.Control;
import com.ralvaren.android.form.FormBuilder;
import com.ralvaren.android.models.Child;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Menu;
import com.ralvaren.android.models.MenuItem;
import com.ralvaren.android.models.MenuItemOption;
import com.ralvaren.android.models.forms.OptionValue;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A menu item with its options and a quantity, added to the cart as a new entry; the screen then
 * goes back to the menu, whose place-order button shows the new count.
 */
public class MenuItemFragment extends AbstractHotelFragment {

    /**
     * The only mode: the item goes into the cart as a new entry.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * Restored from the arguments in onCreate; item is the entry at the passed index in this
     * menu's item list.
     */
    private Menu menu;
    private MenuItem item;
    /**
     * The controls of the current view, in option order; rebuilt on each onCreateView.
     */
    private final List<Control> controls = new ArrayList<>();
    /**
     * Kept as a field, so it survives the view being recreated; the minus button never takes it
     * below 1.
     */
    private int quantity = 1;
    private TextView quantityText;
    private TextView priceText;

    /**
     * The facility and the mode are not kept: there is one mode, and the item needs no facility.
     */
    public static MenuItemFragment newInstance(Menu menu, int index, Facility facility, int mode) {
        MenuItemFragment fragment = new MenuItemFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg:menu", menu);
        args.putInt("arg:index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menu = getArguments().getParcelable("arg:menu");
        // The index must fall within the menu's item list, or get throws.
        item = menu.getMenuItems().get(getArguments().getInt("arg:index"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_item, container, false);
        ((TextView) view.findViewById(R.id.menu_item_info)).setText(item.getInformation());
        quantityText = view.findViewById(R.id.quantity);
        priceText = view.findViewById(R.id.price);

        LinearLayout options = view.findViewById(R.id.menu_options);
        FormBuilder builder = new FormBuilder(getActivity());
        FormBuilder.OptionCallback optionCallback = new FormBuilder.OptionCallback() {
            @Override
            public void onOptionsSelected(List<? extends OptionValue> chosen) {
                showQuantity();
            }
        };
        // The fragment can outlive its view on the back stack, so controls left from an earlier
        // view are dropped before the new ones are added.
        controls.clear();
        for (MenuItemOption option : item.getMenuItemOptions()) {
            Control control = builder.createControl(option, optionCallback);
            controls.add(control);
            options.addView(control.getContentView());
        }

        view.findViewById(R.id.minusBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamped: at 1, max(1, 0) stays 1, so an item can never be added with a quantity
                // of zero.
                quantity = Math.max(1, quantity - 1);
                showQuantity();
            }
        });
        view.findViewById(R.id.plusBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity++;
                showQuantity();
            }
        });
        view.findViewById(R.id.addToCartBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart();
            }
        });
        // Fills in the quantity and price before any click, using whatever values the controls
        // start with.
        showQuantity();
        return view;
    }

    private void showQuantity() {
        quantityText.setText(String.valueOf(quantity));
        // Example: a price of 8.50 plus one chosen child at 1.50 gives 10.00, and times a quantity
        // of 2 gives 20.00.
        priceText.setText(hotel.formatCurrency(unitPrice(item, chosenOptions()) * quantity, true));
    }

    /**
     * The options given a value, by option id.
     */
    private Map<Integer, String> chosenOptions() {
        Map<Integer, String> chosen = new HashMap<>();
        for (Control control : controls) {
            // Options with no value are left out entirely, so chosenChildren finds no key for them
            // and skips them.
            if (!TextUtils.isEmpty(control.getValueText())) {
                chosen.put(control.getId(), control.getValueText());
            }
        }
        return chosen;
    }

    private void addToCart() {
        // A non-empty result names the missing required options for the toast; nothing is added in
        // that case.
        String missing = Control.emptyRequired(controls);
        if (!missing.isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.place_order_validation_message_fmt, missing), Toast.LENGTH_LONG).show();
            return;
        }

        // The entry takes a snapshot of the current options and quantity; the Integer that the
        // cart query returns is not used.
        final CartEntry entry = new CartEntry(0, menu.getId(), item.getId(), quantity, chosenOptions());
        Cart.query(getActivity(), new Cart.Query<Integer>() {
            @Override
            public Integer apply(Cart cart) {
                return cart.add(entry);
            }
        });
        getFragmentManager().popBackStack();
    }

    @Override
    protected CharSequence provideTitle() {
        return item.getName();
    }

    /**
     * The item's price with the extra prices of the chosen children; an option's value is the
     * chosen children's ids, comma-separated.
     */
    static float unitPrice(MenuItem item, Map<Integer, String> options) {
        float price = item.getPrice();
        for (Child child : chosenChildren(item, options)) {
            price += child.getPrice();
        }
        return price;
    }

    static List<Child> chosenChildren(MenuItem item, Map<Integer, String> options) {
        List<Child> chosen = new ArrayList<>();
        for (MenuItemOption option : item.getMenuItemOptions()) {
            // An option missing from the map adds no children and no price.
            String value = options.get(option.getId());
            if (value == null) {
                continue;
            }
            // Ids are matched as whole strings: the value "3,17" gives ["3","17"], which matches
            // children 3 and 17 but not 1 or 7. The result follows the order of the option's
            // children, not the order in the value.
            List<String> ids = Arrays.asList(value.split(","));
            for (Child child : option.getChildren()) {
                if (ids.contains(String.valueOf(child.getId()))) {
                    chosen.add(child);
                }
            }
        }
        return chosen;
    }
}
