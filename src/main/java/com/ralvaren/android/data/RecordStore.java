/*
 * Writes order records into the shared database inside an explicit transaction: callers call
 * begin, then addMenuId for each menu, then commit. Rows inserted in between are kept only if
 * commit runs.
 */
package com.ralvaren.android.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralvaren.android.common.SessionStore;

/**
 * Records of the guest's activity in the local database, written in a transaction.
 */
public class RecordStore {
    private final SQLiteDatabase db;

    public RecordStore(Context context) {
        db = Platform.database(context);
    }

    public interface Query<T> {
        T execute(RecordStore recordStore);
    }

    public static <T> T query(Context context, Query<T> query) {
        // A fresh instance per query, opening through Platform's shared helper.
        return query.execute(new RecordStore(context));
    }

    public Integer getActiveHotelId() {
        return SessionStore.getInstance().getHotelId();
    }

    public void begin() {
        db.beginTransaction();
    }

    /**
     * Records that a menu of the active hotel was ordered from.
     */
    public void addMenuId(int menuId) {
        Integer hotelId = getActiveHotelId();
        ContentValues values = new ContentValues();
        // With no hotel selected the row is recorded under -1.
        values.put("hotel_id", hotelId == null ? -1 : hotelId);
        values.put("menu_id", menuId);
        values.put("ordered_at", System.currentTimeMillis());
        db.insert(Platform.Helper.ORDERED_MENUS, null, values);
    }

    public void commit() {
        // Marking success before ending is what keeps the inserts; ending alone rolls them back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
