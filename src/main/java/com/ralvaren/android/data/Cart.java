/*
 * Stores the selected hotel's cart as rows of the local database's cart table, one row per entry,
 * with each entry's options as a JSON map. A Cart is built per query call and captures the hotel
 * selected at that moment; every read goes back to the table, so entries are never cached. Writes
 * post CartChangedEvent on the default event bus so screens can refresh.
 */
package com.ralvaren.android.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvaren.android.common.SessionStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import unnamed.CartChangedEvent;

/**
 * The selected hotel's cart, in the local database. It holds the items of one menu: adding an
 * item of another menu starts a new cart. Every change posts CartChangedEvent.
 */
public class Cart {
    private static final Gson GSON = new Gson();
    /**
     * The anonymous subclass keeps the full type Map<Integer, String>, so Gson restores integer
     * keys instead of strings.
     */
    private static final Type OPTIONS = new TypeToken<Map<Integer, String>>() {
    }.getType();

    private final SQLiteDatabase db;
    /**
     * Kept as a string because it is bound as a selection argument; with no hotel selected it is
     * "-1".
     */
    private final String hotelId;

    private Cart(Context context) {
        db = Platform.database(context);
        Integer id = SessionStore.getInstance().getHotelId();
        hotelId = String.valueOf(id == null ? -1 : id);
    }

    public interface Query<T> {
        T apply(Cart cart);
    }

    /**
     * The Cart lives only for the callback; a hotel change after it is built isn't seen by it.
     */
    public static <T> T query(Context context, Query<T> query) {
        return query.apply(new Cart(context));
    }

    public List<CartEntry> getEntries() {
        List<CartEntry> entries = new ArrayList<>();
        // Ordered by the AUTOINCREMENT id, so entries come back in the order they were added.
        Cursor cursor = db.query(Platform.Helper.CART, new String[]{"id", "menu_id", "menu_item_id", "quantity", "options"},
                "hotel_id = ?", new String[]{hotelId}, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                // A null options column gives a null map rather than failing.
                Map<Integer, String> options = GSON.fromJson(cursor.getString(4), OPTIONS);
                entries.add(new CartEntry(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), options));
            }
        } finally {
            cursor.close();
        }
        return entries;
    }

    /**
     * Null when no entry has this id.
     */
    public CartEntry getEntry(int id) {
        // Reads the whole cart for one lookup; an entry of another hotel is not found.
        for (CartEntry entry : getEntries()) {
            if (entry.getId() == id) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The number of items, all entries' quantities added up.
     */
    public int getQuantity() {
        int quantity = 0;
        for (CartEntry entry : getEntries()) {
            // For example entries of quantity 2 and 3 give 5.
            quantity += entry.getQuantity();
        }
        return quantity;
    }

    /**
     * Adds the entry and answers its id.
     */
    public int add(CartEntry entry) {
        // This hotel's entries of any other menu are deleted first, so the cart keeps one menu;
        // the entry's own id is ignored and the database assigns a new one.
        db.delete(Platform.Helper.CART, "hotel_id = ? AND menu_id != ?", new String[]{hotelId, String.valueOf(entry.getMenuId())});
        ContentValues values = new ContentValues();
        values.put("hotel_id", Integer.parseInt(hotelId));
        values.put("menu_id", entry.getMenuId());
        values.put("menu_item_id", entry.getMenuItemId());
        values.put("quantity", entry.getQuantity());
        values.put("options", GSON.toJson(entry.getOptions(), OPTIONS));
        // insert answers -1 on failure, and that is returned as is.
        int id = (int) db.insert(Platform.Helper.CART, null, values);
        changed();
        return id;
    }

    public void setQuantity(int entryId, int quantity) {
        ContentValues values = new ContentValues();
        values.put("quantity", quantity);
        // Matches by id alone, not hotel; changed() posts even when no row matched.
        db.update(Platform.Helper.CART, values, "id = ?", new String[]{String.valueOf(entryId)});
        changed();
    }

    public void remove(int entryId) {
        db.delete(Platform.Helper.CART, "id = ?", new String[]{String.valueOf(entryId)});
        changed();
    }

    public void clear() {
        // Other hotels' rows stay; Platform.prepare removes them.
        db.delete(Platform.Helper.CART, "hotel_id = ?", new String[]{hotelId});
        changed();
    }

    private void changed() {
        EventBus.getDefault().post(new CartChangedEvent());
    }
}
