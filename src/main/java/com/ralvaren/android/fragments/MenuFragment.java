package com.ralvaren.android.fragments;

// SKELETON: replaced by the issue that writes this screen.
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Menu;
public class MenuFragment extends AbstractHotelFragment {
    public static MenuFragment newInstance(Menu menu, Facility facility) { return new MenuFragment(); }
}
