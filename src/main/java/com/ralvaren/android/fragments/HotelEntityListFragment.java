/*
 * Template for hotel list screens. onCreateView inflates a shared layout. onViewCreated reloads
 * the hotel, asks the subclass hooks for the empty view, adapter, items and click listener in a
 * fixed order, and finally applies the branded background.
 */
package com.ralvaren.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.ralvaren.android.adapters.EntityListAdapter;
import com.ralvaren.android.models.AliceEntity;
import com.ralvaren.android.theme.helper.BrandingHelper;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.util.Collection;

/**
 * A hotel screen that lists entities over a background picture. Subclasses give the items, their
 * adapter and click listener, the picture, and what to show when there are no items.
 */
public abstract class HotelEntityListFragment<T extends AliceEntity> extends AbstractHotelFragment {

  protected AbsListView listView;

  protected abstract View createEmptyView();

  protected abstract Collection<? extends T> loadItems();

  protected abstract String getBackgroundUrl();

  protected abstract EntityListAdapter<T> createAdapter();

  protected abstract AdapterView.OnItemClickListener createItemClickListener();

  protected abstract void onEmptyState();

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_entity_list, container, false);
  }

  /**
   * The hotel is read again first, so the items, the picture and then the title in onResume come
   * from the current hotel.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    reloadHotel();
    listView = view.findViewById(R.id.list);
    View emptyView = createEmptyView();
    // A null empty view is allowed. Otherwise the root, which must be a FrameLayout, gets the view
    // on top of the list, and the list hides itself and shows it while the adapter is empty.
    if (emptyView != null) {
      ((FrameLayout) view).addView(emptyView);
      listView.setEmptyView(emptyView);
    }
    EntityListAdapter<T> adapter = createAdapter();
    Collection<? extends T> items = loadItems();
    // The items reach the adapter before it is attached to the list.
    adapter.setItems(items);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(createItemClickListener());
    // onEmptyState runs only here, once per view creation, not when the items later run out.
    if (items.isEmpty()) {
      onEmptyState();
    }
    // The picture comes from the subclass and the branding from the app config.
    BrandingHelper.applyBackground(view.findViewById(R.id.background),
        getBackgroundUrl(), common.getAppConfig().propertyBranding());
  }
}
