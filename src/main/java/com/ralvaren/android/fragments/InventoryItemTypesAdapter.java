package com.ralvaren.android.fragments;

// SKELETON: replaced by the issue that writes this screen.
import android.app.Activity;
import com.ralvaren.android.adapters.EntityListAdapter;
import com.ralvaren.android.models.inventory.InventoryItemType;
public class InventoryItemTypesAdapter extends EntityListAdapter<InventoryItemType> {
    public InventoryItemTypesAdapter(Activity activity) { }
}
