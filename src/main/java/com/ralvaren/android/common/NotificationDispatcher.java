/*
 * Routes a notification by its type: each type starts the background reload its change needs on
 * the shared thread pool, and message-like types also go to the notification helper unless hidden.
 * After every notification, whatever its type, a badge-changed event is posted so counters
 * refresh. The helper comes through a provider and is fetched only when a notification is shown.
 */
package com.ralvaren.android.common;

import android.os.AsyncTask;

import com.ralvaren.android.HotelLoader;
import com.ralvaren.android.NotificationHelper;
import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.WsNotification;
import com.ralvaren.android.network.EnterHotelTask;
import com.ralvaren.android.network.LoadConversationTask;
import com.ralvaren.android.network.LoadGuestViewHistoryTask;
import com.ralvaren.android.network.ServerStatusTask;

import javax.inject.Provider;

import de.greenrobot.event.EventBus;
import timber.log.Timber;
import unnamed.BadgeChangedEvent;
import unnamed.LoadCampaignMessagesTask;

/**
 * Acts on a notification from the hotel, pushed or received by the message service: shows it and
 * reloads what it says has changed. Runs on the main thread.
 */
public class NotificationDispatcher {
    private final Provider<NotificationHelper> notificationHelper;

    public NotificationDispatcher(Provider<NotificationHelper> notificationHelper) {
        this.notificationHelper = notificationHelper;
    }

    public void dispatch(WsNotification notification) {
        Timber.d("Dispatching %s", notification);
        switch (notification.type()) {
            case TICKET_COMMENT:
                // executeOnExecutor with the thread pool lets these reloads run in parallel
                // instead of queueing behind other AsyncTasks on the serial default.
                new LoadConversationTask(null, notification.ticketId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                show(notification, false);
                break;
            case CAMPAIGN:
                new LoadCampaignMessagesTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                show(notification, false);
                break;
            case TICKET_CREATED_BY_STAFF:
                new LoadGuestViewHistoryTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                show(notification, false);
                break;
            case TICKET_UPDATE:
                new LoadGuestViewHistoryTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // A ticket update is shown as a call notification; the other shown types use the
                // plain one.
                show(notification, true);
                break;
            case HOTEL_UPDATE:
                // Re-entering needs a selected hotel; with none, the update only reaches the badge
                // event below.
                Integer hotelId = SessionStore.getInstance().getHotelId();
                if (hotelId != null) {
                    new EnterHotelTask(null, false, hotelId, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                break;
            case BRANDING_UPDATE:
                // Branding and minimum-version updates change the app silently; nothing is shown
                // for them.
                HotelLoader.getInstance().load(null);
                break;
            case MIN_VERSION_UPDATE:
                new ServerStatusTask(RalvaRen.getInstance().getCurrentActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            default:
                break;
        }
        // Posted for every type, including the ones the switch ignores.
        EventBus.getDefault().post(new BadgeChangedEvent());
    }

    /**
     * A hidden notification updates the app without showing anything.
     */
    private void show(WsNotification notification, boolean call) {
        if (notification.isHidden()) {
            return;
        }
        if (call) {
            // The call parameter chooses between the helper's two display styles.
            notificationHelper.get().showCallNotification(notification);
        } else {
            notificationHelper.get().showNotification(notification);
        }
    }
}
