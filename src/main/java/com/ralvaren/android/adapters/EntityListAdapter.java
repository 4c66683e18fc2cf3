/*
 * Backs an Android list with an in-memory list of entities whose contents are replaced wholesale
 * by setItems, which then tells attached views to redraw. Positions index that list directly, and
 * each row's stable id comes from the entity's getId, so subclasses only supply getView, using the
 * shared inflater.
 */
package com.ralvaren.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.ralvaren.android.models.AliceEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list of entities; an item's id is its entity's id. Subclasses make the item views.
 */
public abstract class EntityListAdapter<T extends AliceEntity> extends BaseAdapter {
    protected final LayoutInflater inflater;
    private final List<T> items = new ArrayList<>();

    protected EntityListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clearing first means the list always mirrors the last collection passed; a null collection
     * throws from addAll after the list has already been emptied.
     */
    public void setItems(Collection<? extends T> entities) {
        items.clear();
        items.addAll(entities);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // A position outside 0 to getCount() - 1 throws from List.get.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }
}
