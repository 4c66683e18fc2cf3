package com.ralvaren.android.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.ralvaren.android.common.Connectivity;
import com.ralvaren.android.common.SessionStore;

/**
 * When the connection comes back, the signed-in guest's tickets and messages are loaded again.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    private Boolean wasConnected;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = Connectivity.isConnected();
        if (Boolean.FALSE.equals(wasConnected) && connected && SessionStore.getInstance().isLoggedIn()) {
            new LoadGuestViewHistoryTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        wasConnected = connected;
    }
}
