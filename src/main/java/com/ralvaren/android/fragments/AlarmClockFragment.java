package com.ralvaren.android.fragments;

// SKELETON: replaced by the issue that writes this screen.
public class AlarmClockFragment extends AbstractHotelFragment {
    public static AlarmClockFragment newInstance() { return new AlarmClockFragment(); }
}
