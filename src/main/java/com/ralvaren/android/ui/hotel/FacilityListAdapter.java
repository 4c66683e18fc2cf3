/*
 * Builds a fixed list of entries in the constructor and serves them to any list or grid.
 * Facilities are sorted in their natural order. When grouping is on, a facility with a group is
 * replaced by that group the first time the group's id appears, and later members add nothing.
 * getView fills the name from either type and the information only for facilities, and only where
 * the row layout has that view.
 */
package com.ralvaren.android.ui.hotel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.FacilityGroup;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The hotel's facilities in their order, each group of facilities as one entry where its first
 * facility stands; an entry is a Facility or a FacilityGroup.
 */
public class FacilityListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final int layout;
    private final List<Object> entries = new ArrayList<>();

    /**
     * With grouped, the facilities of a group stand as the group.
     */
    public FacilityListAdapter(LayoutInflater inflater, int layout, List<Facility> facilities, boolean grouped) {
        this.inflater = inflater;
        this.layout = layout;
        // Sorted on a copy, so the caller's list keeps its order; Facility's own compareTo decides
        // the order.
        List<Facility> sorted = new ArrayList<>(facilities);
        Collections.sort(sorted);
        // Ids of groups already added. Example: sorted A (group 7), B (no group), C (group 7)
        // gives entries [group 7, B].
        List<Integer> groups = new ArrayList<>();
        for (Facility facility : sorted) {
            FacilityGroup group = facility.getFacilityGroup();
            // Without grouping, or for a facility outside any group, the facility is its own
            // entry.
            if (!grouped || group == null) {
                entries.add(facility);
            } else if (!groups.contains(group.getId())) {
                groups.add(group.getId());
                entries.add(group);
            }
        }
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        Object entry = entries.get(position);
        // The constructor adds only Facility or FacilityGroup entries, so the cast in the other
        // branch holds.
        return entry instanceof Facility ? ((Facility) entry).getId() : ((FacilityGroup) entry).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // All rows come from the one layout, so any recycled convertView fits.
        View view = convertView != null ? convertView : inflater.inflate(layout, parent, false);
        Object entry = entries.get(position);
        ((TextView) view.findViewById(R.id.facilityName)).setText(
                entry instanceof Facility ? ((Facility) entry).getName() : ((FacilityGroup) entry).getName());
        TextView information = view.findViewById(R.id.facilityInformation);
        // Row layouts without the information view skip it. A group's row sets it to null, so a
        // recycled row does not keep a facility's text.
        if (information != null) {
            information.setText(entry instanceof Facility ? ((Facility) entry).getInformation() : null);
        }
        return view;
    }
}
