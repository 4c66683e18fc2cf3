/*
 * Helpers that copy lists and key entities by id.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.ralvaren.android.models.AliceEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ListUtils {
    private ListUtils() {
    }

    /**
     * A new list with the same elements; null gives an empty list.
     */
    public static <T> List<T> copyOf(List<T> list) {
        // Always a fresh list, so callers can change it without touching the source.
        return list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }

    /**
     * The entities keyed by id, in list order; a later duplicate id wins.
     */
    @SuppressLint("UseSparseArrays")
    public static <T extends AliceEntity> Map<Integer, T> toMap(List<T> list) {
        Map<Integer, T> map = new LinkedHashMap<>();
        // Unlike copyOf, a null list throws here.
        for (T entity : list) {
            map.put(entity.getId(), entity);
        }
        return map;
    }
}
