/*
 * Reports whether a network is connected by asking the system connectivity service through the
 * application instance.
 */
package com.ralvaren.android.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralvaren.android.RalvaRen;

public final class Connectivity {
    private Connectivity() {
    }

    /**
     * True while a data connection is up.
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) RalvaRen.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network reads as disconnected rather than throwing.
        return network != null && network.isConnected();
    }
}
