package android.support.transition;

import android.util.SparseArray;
import android.view.View;

import unnamed.CompactArray;
import unnamed.CompactMap;

/**
 * Lookup tables for captured views, keyed by view, by int ID, by item ID and by name.
 */
class TransitionValuesMaps {
    final CompactMap<View, ah> viewValues = new CompactMap();
    final SparseArray<View> idValues = new SparseArray();
    final CompactArray<View> itemIdValues = new CompactArray();
    final CompactMap<String, View> nameValues = new CompactMap();

    TransitionValuesMaps() {
    }
}
