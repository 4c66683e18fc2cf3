package com.ralvaren.android.adapters;

// SKELETON: replaced by the issue that writes this screen.
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
public abstract class EntityListAdapter<T> extends BaseAdapter {
    public int getCount() { return 0; }
    public Object getItem(int position) { return null; }
    public long getItemId(int position) { return 0; }
    public View getView(int position, View convertView, ViewGroup parent) { return null; }
}
