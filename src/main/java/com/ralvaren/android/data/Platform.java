/*
 * Owns the single SQLite helper for the app's database file, shared by Cart and RecordStore
 * through the static database method. The helper is rebuilt only when called with a different
 * application context, and getWritableDatabase creates or opens the file on demand. An instance
 * wraps the application context for start-up and logout chores on the same tables.
 */
package com.ralvaren.android.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralvaren.android.common.SessionStore;

/**
 * The app's local database, which holds the cart and the record of placed orders.
 */
public class Platform {
    /**
     * Static so every caller shares one helper and its open database; only the synchronized
     * database method touches it.
     */
    private static Helper helper;

    private final Context context;

    public Platform(Context context) {
        this.context = context.getApplicationContext();
    }

    static synchronized SQLiteDatabase database(Context context) {
        Context app = context.getApplicationContext();
        // Compared by identity, so only a different application context object replaces the
        // helper.
        if (helper == null || helper.context != app) {
            helper = new Helper(app);
        }
        return helper.getWritableDatabase();
    }

    /**
     * Creates the database, or brings an older one up to date.
     */
    public void initialize() {
        database(context);
    }

    /**
     * Drops the cart entries of hotels other than the selected one.
     */
    public void prepare() {
        Integer hotelId = SessionStore.getInstance().getHotelId();
        // Rows of every other hotel go; with no hotel selected, every row whose hotel_id isn't -1
        // goes.
        database(context).delete(Helper.CART, "hotel_id != ?", new String[]{String.valueOf(hotelId == null ? -1 : hotelId)});
    }

    /**
     * Forgets the cart and the orders, as on logout.
     */
    public void clear() {
        SQLiteDatabase db = database(context);
        db.delete(Helper.CART, null, null);
        // A null where clause removes every row, of every hotel.
        db.delete(Helper.ORDERED_MENUS, null, null);
    }

    static final class Helper extends SQLiteOpenHelper {
        static final String CART = "cart_entries";
        static final String ORDERED_MENUS = "ordered_menus";

        final Context context;

        Helper(Context context) {
            // Version 1: raising it makes SQLiteOpenHelper call onUpgrade on existing files.
            super(context, "platform.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT keeps ids from being reused after deletes, so an old entry id never
            // matches a newer row.
            db.execSQL("CREATE TABLE " + CART + " (id INTEGER PRIMARY KEY AUTOINCREMENT, hotel_id INTEGER NOT NULL,"
                    + " menu_id INTEGER NOT NULL, menu_item_id INTEGER NOT NULL, quantity INTEGER NOT NULL, options TEXT)");
            // ordered_at holds milliseconds since the epoch, as RecordStore writes it.
            db.execSQL("CREATE TABLE " + ORDERED_MENUS + " (hotel_id INTEGER NOT NULL, menu_id INTEGER NOT NULL,"
                    + " ordered_at INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // version 1 is the only one
        }
    }
}
