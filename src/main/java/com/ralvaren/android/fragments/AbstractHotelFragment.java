/*
 * Base for fragments that show one hotel: onCreate reads the Hotel for the host activity, and each
 * onResume turns on the up arrow and sets the toolbar title. Subclasses supply the title through
 * provideTitle, and reloadHotel reads the hotel from the application instance instead.
 */
package com.ralvaren.android.fragments;

import android.os.Bundle;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.models.Hotel;

public abstract class AbstractHotelFragment extends BaseFragment {

  protected Hotel hotel;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    hotel = Hotel.from(getActivity());
  }

  @Override public void onResume() {
    super.onResume();
    updateActionBar();
  }

  /**
   * Reloads the current hotel from the application context.
   */
  protected void reloadHotel() {
    hotel = Hotel.from(RalvaRen.getInstance());
  }

  /**
   * update the action bar and the title
   */
  protected void updateActionBar() {
    // Both this step and updateTitle cast the host to MainActivity, so any other host activity
    // fails here.
    final MainActivity mainActivity = (MainActivity) getActivity();
    mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    updateTitle();
  }

  protected void updateTitle() {
    CharSequence title = provideTitle();
    if (title != null) {
      ((MainActivity) getActivity()).setToolbarTitle(title);
    }
  }

  protected CharSequence provideTitle() {
    return null;
  }

}
