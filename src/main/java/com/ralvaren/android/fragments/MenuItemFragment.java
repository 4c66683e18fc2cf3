package com.ralvaren.android.fragments;

// SKELETON: replaced by the issue that writes this screen.
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Menu;
public class MenuItemFragment extends AbstractHotelFragment {
    public static final int DEFAULT_MODE = 0;
    public static MenuItemFragment newInstance(Menu menu, int index, Facility facility, int mode) { return new MenuItemFragment(); }
}
