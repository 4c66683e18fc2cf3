/*
 * Handles push messages queued through JobIntentService. The bundle's "data" string is parsed into
 * a WsNotification and handed to NotificationDispatcher on the main thread. A push is dropped when
 * an activity is started, the websocket is connected, or no guest is logged in. The fields are
 * filled by injection in the constructor, so the app's component must already exist when the
 * service is created.
 */
package com.ralvaren.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.JobIntentService;

import com.ralvaren.android.common.NotificationDispatcher;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.models.WsNotification;
import com.ralvaren.android.ws.WsClient;

import timber.log.Timber;
import unnamed.JsonConversionException;
import unnamed.JsonConverter;

public class GcmIntentService extends JobIntentService {

    NotificationDispatcher notificationDispatcher;
    JsonConverter jsonMapper;
    Handler mainHandler;
    SessionStore prefs;
    WsClient wsClient;

    public GcmIntentService() {
        RalvaRen.getInstance().getComponent().inject(this);
    }

    public static void enqueue(final Context context, final Intent work) {
        // Job id 1; JobIntentService requires the same id for all work enqueued to this class.
        enqueueWork(context, GcmIntentService.class, 1, work);
    }

    @Override
    protected void onHandleWork(final Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Calling size() unparcels the bundle, so the log line below prints its entries and
            // not just the parcel size.
            extras.size();
            Timber.d("Push notification: %s", extras);

            dispatchPushExtras(extras);
        }
    }

    private void dispatchPushExtras(Bundle extras) {
        boolean appResumed = RalvaRen.getInstance().hasStartedActivities();
        boolean wsConnected = wsClient.isConnected();
        boolean authorized = prefs.isLoggedIn();
        // A push is shown only when there is no started activity and no live websocket, and only
        // for a logged-in guest.
        if (appResumed || wsConnected || !authorized) {
            Timber.d("Ignoring Push: (isAppResumed=%s, isWsConnected=%s, isGuestAuthorized=%s)",
                    appResumed, wsConnected, authorized);

            return;
        }

        String data = extras.getString("data");
        if (data == null) {
            return;
        }

        try {
            final WsNotification notification = jsonMapper.fromJson(data, WsNotification.class);
            Timber.v("Message: %s", notification);

            // onHandleWork runs on a background thread, so dispatch is posted to the main-thread
            // handler.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notificationDispatcher.dispatch(notification);
                }
            });

        } catch (JsonConversionException e) {
            // A payload that fails to parse is logged and dropped, with nothing shown.
            Timber.d("Failed to convert WS message to JSON: %s", data);
        }
    }
}
