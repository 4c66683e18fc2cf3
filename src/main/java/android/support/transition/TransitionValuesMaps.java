/*
 * Holds four lookup tables filled elsewhere: captured values keyed by view, and views keyed by int
 * id, long item id and string name.
 */
package android.support.transition;

import android.util.SparseArray;
import android.view.View;

import android.support.v4.util.LongSparseArray;
import android.support.v4.util.ArrayMap;

class TransitionValuesMaps {
    final ArrayMap<View, TransitionValues> mViewValues = new ArrayMap();
    final SparseArray<View> mIdValues = new SparseArray();
    final LongSparseArray<View> mItemIdValues = new LongSparseArray();
    final ArrayMap<String, View> mNameValues = new ArrayMap();

    TransitionValuesMaps() {
    }
}
