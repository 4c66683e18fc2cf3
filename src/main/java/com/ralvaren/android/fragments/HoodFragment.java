package com.ralvaren.android.fragments;

/**
 * A screen that covers the one below it; leaving it goes back two screens (see
 * MainActivity.onBackPressed).
 */
public class HoodFragment extends BaseFragment {
}
