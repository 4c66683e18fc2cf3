/*
 * Tracks the connection across broadcasts and asks MainActivity to refresh its network data only
 * when the connection returns while a guest is logged in.
 */
package com.ralvaren.android.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.common.Connectivity;
import com.ralvaren.android.common.SessionStore;

/**
 * When the connection comes back, the main screen reloads the signed-in guest's network data.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    private final MainActivity activity;
    /**
     * Null until the first broadcast, so that broadcast only records the state. A refresh needs a
     * false followed by a true.
     */
    private Boolean wasConnected;

    public ConnectivityReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = Connectivity.isConnected();
        if (Boolean.FALSE.equals(wasConnected) && connected && SessionStore.getInstance().isLoggedIn()) {
            activity.refreshNetworkData();
        }
        wasConnected = connected;
    }
}
