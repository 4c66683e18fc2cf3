/*
 * Ties the WsClient's polling to this service's life: onCreate connects once per instance and
 * onDestroy disconnects. Repeated start calls only reach onStartCommand.
 */
package com.ralvaren.android.ws;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ralvaren.android.RalvaRen;

/**
 * Keeps the message client connected while the app has a started activity.
 */
public class WsMessageService extends Service {
    private WsClient client;

    public static void start(Context context) {
        context.startService(new Intent(context, WsMessageService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, WsMessageService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        client = RalvaRen.getInstance().getComponent().wsClient();
        client.connect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not recreated by the system after being killed, so polling resumes only with the next
        // start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        client.disconnect();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
