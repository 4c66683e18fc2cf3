/*
 * Keeps a menu's id, name and items and writes them to a Parcel by hand. writeToParcel and CREATOR
 * must keep the same field order (int, then string, then list), or every later read shifts.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of a facility and the items that can be ordered from it.
 */
public class Menu implements Parcelable {
    @SerializedName("id")
    private final int id;
    @SerializedName("name")
    private final String name;
    @SerializedName("menuItems")
    private final List<MenuItem> menuItems;

    public Menu(int id, String name, List<MenuItem> menuItems) {
        this.id = id;
        this.name = name;
        this.menuItems = menuItems;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Never null.
     */
    public List<MenuItem> getMenuItems() {
        // A missing list gives a fresh empty list on every call, so anything added to it is not
        // kept.
        return menuItems == null ? new ArrayList<MenuItem>() : menuItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeList(menuItems);
    }

    public static final Creator<Menu> CREATOR = new Creator<Menu>() {
        @Override
        @SuppressWarnings("unchecked")
        public Menu createFromParcel(Parcel in) {
            // Menu's class loader lets readArrayList rebuild the parcelled items. A null list
            // written by writeList reads back as null, which getMenuItems still hides.
            return new Menu(in.readInt(), in.readString(), in.readArrayList(Menu.class.getClassLoader()));
        }

        @Override
        public Menu[] newArray(int size) {
            return new Menu[size];
        }
    };
}
