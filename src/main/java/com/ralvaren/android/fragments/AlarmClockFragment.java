/*
 * Shows the alarm clock layout for the key tab. Its stop button turns the session's alarm clock
 * off through SessionStore and asks MainActivity to show the key tab.
 */
package com.ralvaren.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

/**
 * The key tab while the session's alarm clock is on: the time on a dark screen. Turning the alarm
 * clock off shows the key tab again in its light theme.
 */
public class AlarmClockFragment extends AbstractHotelFragment {

    public static AlarmClockFragment newInstance() {
        return new AlarmClockFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm_clock, container, false);
        view.findViewById(R.id.stopAlarm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The setting is stored first, then the tab switches. The cast needs a
                // MainActivity host; any other host makes the click throw ClassCastException.
                SessionStore.getInstance().setAlarmClockEnabled(false);
                ((MainActivity) getActivity()).setTab(MainActivity.Tab.KEY_TAB);
            }
        });
        return view;
    }
}
