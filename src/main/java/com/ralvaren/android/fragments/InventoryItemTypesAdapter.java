/*
 * Binds each inventory item type to a recycled row: the name from fullTitle, the price formatted
 * by the hotel read from the activity, and the picture loaded by Universal Image Loader.
 */
package com.ralvaren.android.fragments;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralvaren.android.adapters.EntityListAdapter;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.inventory.InventoryItemType;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

/**
 * An inventory's item types, each with its picture, title and price in the hotel's currency.
 */
public class InventoryItemTypesAdapter extends EntityListAdapter<InventoryItemType> {
  private final Hotel hotel;

  public InventoryItemTypesAdapter(Activity activity) {
    super(activity);
    // The hotel is read once here, so this adapter doesn't see later hotel changes.
    hotel = Hotel.from(activity);
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    // Recycled rows keep their old content, so every field is set on each bind.
    View view = convertView != null ? convertView
        : inflater.inflate(R.layout.list_item_inventory_item_type, parent, false);
    InventoryItemType type = getItem(position);
    ((TextView) view.findViewById(R.id.name)).setText(type.fullTitle());
    // A missing price sets null text, clearing any price left from a recycled row.
    Float price = type.price();
    ((TextView) view.findViewById(R.id.price))
        .setText(price == null ? null : hotel.formatCurrency(price, true));
    ImageLoader.getInstance().displayImage(type.imageUrl(), (ImageView) view.findViewById(R.id.image));
    return view;
  }
}
