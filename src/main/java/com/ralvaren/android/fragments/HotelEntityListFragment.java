package com.ralvaren.android.fragments;

// SKELETON: replaced by the issue that writes this screen.
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import com.ralvaren.android.adapters.EntityListAdapter;
import java.util.Collection;
public abstract class HotelEntityListFragment<T> extends AbstractHotelFragment {
    protected AbsListView listView;
    protected abstract View createEmptyView();
    protected abstract Collection<? extends T> loadItems();
    protected abstract String getBackgroundUrl();
    protected abstract EntityListAdapter<T> createAdapter();
    protected abstract AdapterView.OnItemClickListener createItemClickListener();
    protected abstract void onEmptyState();
}
