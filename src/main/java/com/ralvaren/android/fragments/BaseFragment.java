/*
 * Calls register() from onAttach, after the platform's own attach.
 */
package com.ralvaren.android.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.ralvaren.android.common.CommonDependencies;

/**
 * Base of the app's fragments: a fragment that needs injection overrides register(), which runs
 * as it attaches, before its onCreate.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * This field is package-private and never set here; only a register() override can fill it.
     */
    CommonDependencies common;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This runs after super.onAttach, so getActivity() already returns the host.
        register();
    }

    protected void register() {
    }
}
