/*
 * Lists the item types that can be created in one inventory, whose id travels in the arguments
 * built by newInstance. reloadHotel looks up that inventory and its facility in the injected
 * HotelDataStore and, if either is gone, shows a toast and goes back. The title, background, list
 * items and ticket-list menu action all read those two fields. Picking a type opens the edit
 * screen and sends a selection event, and a successful result offers a snackbar link to the My
 * Stay tab.
 */
package com.ralvaren.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.adapters.EntityListAdapter;
import com.ralvaren.android.common.events.inventory.InventoryItemEvent;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.inventory.Inventory;
import com.ralvaren.android.models.inventory.InventoryItemType;
import com.ralvaren.android.ui.editticket.EditInventoryItemActivity;
import com.ralvaren.android.ui.ticketlist.TicketsListFragment;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.util.Collection;

import unnamed.HotelDataStore;
import unnamed.ImageUrls;
import unnamed.TintUtil;

public class InventoryItemTypesFragment extends HotelEntityListFragment<InventoryItemType> {

  /**
   * Filled by the members injector when register runs; reloadHotel reads it, so injection has to
   * happen first.
   */
  HotelDataStore inventoryRepository;
  /**
   * Set only by a successful reloadHotel; loadItems, provideTitle, the click listener and the menu
   * action read it without a null check.
   */
  private Inventory inventory;
  private Facility facility;
  private int tabIconColor;

  public static android.support.v4.app.Fragment newInstance(int inventoryId) {
    InventoryItemTypesFragment fragment = new InventoryItemTypesFragment();
    Bundle args = new Bundle();
    // reloadHotel reads this same key back; if it were missing, Bundle.getInt would give 0 there.
    args.putInt("arg:inventoryId", inventoryId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void reloadHotel() {
    super.reloadHotel();
    Bundle args = getArguments();
    int inventoryId = args.getInt("arg:inventoryId");
    Inventory inventory = inventoryRepository.getInventory(inventoryId);
    // The facility lookup needs the inventory's facilityId, so it is skipped when the inventory is
    // missing.
    Facility facility = inventory == null ? null : inventoryRepository.getFacility(inventory.facilityId());
    if (inventory == null || facility == null) {
      // When both are missing the inventory message wins; the facility message appears only when
      // the inventory exists but its facility does not.
      int errorString = inventory == null ? R.string.error_inventory_vanished
          : R.string.error_facility_vanished;
      Toast.makeText(getActivity(), errorString, Toast.LENGTH_SHORT).show();
      // On this path the fields keep their earlier values, which are null if no reload has
      // succeeded yet.
      getActivity().onBackPressed();
    } else {
      this.facility = facility;
      this.inventory = inventory;
    }
  }

  @Override protected View createEmptyView() {
    return null;
  }

  @Override protected Collection<? extends InventoryItemType> loadItems() {
    return inventory.getCreatableItemTypes();
  }

  @Override protected CharSequence provideTitle() {
    return inventory.name();
  }

  @Override protected String getBackgroundUrl() {
    return ImageUrls.pickBackgroundUrl(facility.getBackgroundUrl(), hotel.getBackgroundUrl());
  }

  @Override protected EntityListAdapter<InventoryItemType> createAdapter() {
    return new InventoryItemTypesAdapter(getActivity());
  }

  @Override protected AdapterView.OnItemClickListener createItemClickListener() {
    return new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's row id is narrowed to int and passed to the edit screen; the event then
        // records the current inventory and facility.
        EditInventoryItemActivity.start(InventoryItemTypesFragment.this, (int) id);
        InventoryItemEvent.onItemTypeSelected(InventoryItemTypesFragment.this.inventory, facility);
      }
    };
  }

  @Override protected void onEmptyState() {
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 100 with RESULT_OK is handled here; any other result, including a cancel
    // of that request, goes to the superclass.
    if (requestCode == 100
        && resultCode == Activity.RESULT_OK) {
      // The snackbar action label is formatted with the hotel's My Stay label from
      // getMyStayLabelOverride.
      final String navigateTitle =
          getString(R.string.view_my_stay_fmt, hotel.getMyStayLabelOverride(getResources()));
      Snackbar.make(listView, R.string.inventory_item_added, Snackbar.LENGTH_LONG)
          .setAction(navigateTitle, new View.OnClickListener() {
            @Override public void onClick(View v) {
              MainActivity.startWithTab(getActivity(), MainActivity.Tab.MY_STAY_TAB);
            }
          }).show();
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // common is read after super.onCreate, so it must already be injected by then; the hotel color
    // is the base from which the branding derives the icon tint.
    int baseColor = Hotel.from(getContext()).getColor();
    tabIconColor = common.getAppConfig().propertyBranding().tabBarIconSelectedColor(baseColor);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_inventory, menu);
    MenuItem item = menu.findItem(R.id.action_list_inventory_tickets);
    // The ticket-list icon is tinted with the color computed in onCreate.
    item.setIcon(TintUtil.tint(item.getIcon(), tabIconColor));
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_list_inventory_tickets) {
      ((MainActivity)getActivity()).addFragment(TicketsListFragment.newInstance(inventory.getId()));
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Injects common and inventoryRepository from the MainActivity component, so the host must be a
   * MainActivity.
   */
  @Override protected void register() {
    ((MainActivity) getActivity()).getComponent().inject(this);
  }

}
