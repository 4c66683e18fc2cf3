/*
 * Polls the notification API on its own single thread: connect schedules poll every POLL_SECONDS
 * after the previous round ends, and disconnect cancels it. Each round needs a signed-in guest and
 * fetches a session key first when none is stored. It then asks for notifications after the id
 * kept under last_id in the ws preferences, and posts each one to the dispatcher through the
 * main-thread handler. The connected flag is written by the poll thread and read from others,
 * hence volatile.
 */
package com.ralvaren.android.ws;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;

import com.ralvaren.android.AliceApi;
import com.ralvaren.android.common.NotificationDispatcher;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.models.WsNotification;
import com.ralvaren.android.network.LoadWsConfigTask;
import com.ralvaren.android.network.api.WsConfig;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import retrofit.RetrofitError;
import timber.log.Timber;

/**
 * Receives the hotel's notifications for the signed-in guest while connected, by asking the
 * server for those newer than the last one seen, and hands them to the dispatcher on the main
 * thread.
 */
public class WsClient {
    /**
     * Delay between the end of one round and the start of the next, so slow requests never
     * overlap.
     */
    static final long POLL_SECONDS = 10;

    private final AliceApi api;
    private final SessionStore sessionStore;
    private final Handler mainHandler;
    private final NotificationDispatcher dispatcher;
    private final SharedPreferences prefs;

    private ScheduledExecutorService executor;
    private ScheduledFuture<?> polling;
    private volatile boolean connected;

    public WsClient(Context context, AliceApi api, SessionStore sessionStore, Handler mainHandler, NotificationDispatcher dispatcher) {
        this.api = api;
        this.sessionStore = sessionStore;
        this.mainHandler = mainHandler;
        this.dispatcher = dispatcher;
        this.prefs = context.getSharedPreferences("ws", Context.MODE_PRIVATE);
    }

    /**
     * True while the last request for notifications reached the server.
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * Does nothing while an executor exists, so repeated calls keep a single polling thread; the
     * first round starts at once, with no delay.
     */
    public synchronized void connect() {
        if (executor != null) {
            return;
        }
        executor = Executors.newSingleThreadScheduledExecutor();
        polling = executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                poll();
            }
        }, 0, POLL_SECONDS, TimeUnit.SECONDS);
    }

    public synchronized void disconnect() {
        if (executor != null) {
            // cancel(true) and shutdownNow interrupt a round in progress; clearing executor lets a
            // later connect start again.
            polling.cancel(true);
            executor.shutdownNow();
            executor = null;
        }
        connected = false;
    }

    /**
     * One round: without a signed-in guest there is nothing to receive.
     */
    void poll() {
        if (!sessionStore.isLoggedIn()) {
            connected = false;
            return;
        }
        try {
            if (sessionStore.getSessionKey() == null) {
                // Blocks the poll thread until the task ends; a failed or cancelled task throws
                // here and is caught below. A null config leaves the key unset, and the request
                // still goes out.
                WsConfig config = new LoadWsConfigTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
                if (config != null) {
                    sessionStore.setSessionKey(config.getSessionKey());
                }
            }
            // Starts from 0 when nothing has been stored yet.
            WsNotification[] notifications = api.getNotifications(prefs.getInt("last_id", 0));
            connected = true;
            for (final WsNotification notification : notifications) {
                // Each id is saved before its dispatch is posted, so the next round asks only for
                // later notifications, and last_id advances one notification at a time.
                prefs.edit().putInt("last_id", (int) notification.getId()).apply();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatcher.dispatch(notification);
                    }
                });
            }
        } catch (RetrofitError | ExecutionException | CancellationException e) {
            connected = false;
            Timber.w(e, "Failed to receive notifications.");
        } catch (InterruptedException e) {
            // Restores the interrupt flag that disconnect sets, so the executor sees the
            // cancellation.
            Thread.currentThread().interrupt();
        }
    }
}
