/*
 * Posts ticket-comment, campaign and ticket-call notifications on channel "1", which the
 * constructor creates on Android O and later. Each show method builds a back stack that starts at
 * MainActivity, wraps it in a PendingIntent and passes it to buildNotification. That method
 * applies the title, text, brand color and sound and vibration defaults. postNotification posts
 * with the ticket id as notification id, so a new notification for the same ticket replaces the
 * earlier one. showCallNotification also adds a Call action, whose number comes from the ticket's
 * facility or else from the current hotel.
 */
package com.ralvaren.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.models.WsNotification;
import com.ralvaren.android.ui.campaigns.CampaignMessageViewActivity;
import com.ralvaren.android.ui.ticketdetails.TicketDetailsActivity;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import unnamed.HotelDataStore;

public class NotificationHelper {
    private static final CharSequence appName = "CONCIERGE";

    private final Context context;
    private final NotificationManager notificationManager;
    private final HotelDataStore dataStore;

    public NotificationHelper(Context context, NotificationManager notificationManager, HotelDataStore dataStore) {
        this.context = context;
        this.notificationManager = notificationManager;
        this.dataStore = dataStore;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // only supported on Oreo
            NotificationChannel channel = new NotificationChannel("1", appName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // The pattern waits 100 ms, vibrates for 200 ms, then pauses for 100 ms.
            channel.setVibrationPattern(new long[]{100, 200, 100});
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void showNotification(WsNotification data) {
        TaskStackBuilder builder = TaskStackBuilder.create(context)
                .addNextIntent(new Intent(context, MainActivity.class));

        // Types other than these two add no further intent, so tapping the notification opens only
        // MainActivity.
        switch (data.type()) {
            case TICKET_COMMENT:
                builder.addNextIntent(TicketDetailsActivity.createIntent(context, data.ticketId(), true));
                break;
            case CAMPAIGN:
                builder.addNextIntent(CampaignMessageViewActivity.createIntent(context, data.campaignMessageId()));
                break;
        }

        // The request code is the ticket id, so FLAG_UPDATE_CURRENT replaces the extras only of
        // the pending intent of this ticket's own notification.
        PendingIntent pendingIntent = builder.getPendingIntent(data.ticketId(), PendingIntent.FLAG_UPDATE_CURRENT);

        notifyWithIntent(data.ticketId(), pendingIntent, data.text(), null, true, true, null);
    }

    public void showCallNotification(WsNotification data) {
        NotificationCompat.Builder builder = buildNotification(TaskStackBuilder.create(context)
                        .addNextIntent(new Intent(context, MainActivity.class))
                        .addNextIntent(TicketDetailsActivity.createIntent(context, data.ticketId(), false))
                        .getPendingIntent(data.ticketId(), PendingIntent.FLAG_UPDATE_CURRENT),
                data.text(), null, true, true, null);

        // This replaces the generic title that buildNotification set.
        int titleRes = data.isTicketRejected() ? R.string.dialog_ticket_rejected_title : R.string.dialog_ticket_update_title;
        builder.setContentTitle(context.getString(titleRes));

        // The facility's phone is preferred. The hotel's phone is used only when the ticket, its
        // facility or the facility's phone is missing. With neither, no Call action is added.
        String phone = null;
        Ticket ticket = dataStore.getTicket(data.ticketId());
        if (ticket != null) {
            Facility facility = dataStore.getFacility(ticket.getFacilityId());
            if (facility != null) {
                phone = facility.getPhone();
            }
        }
        if (phone == null) {
            Hotel hotel = dataStore.getCurrentHotel();
            if (hotel != null) {
                phone = hotel.getPhone();
            }
        }
        if (phone != null) {
            Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phone));
            PendingIntent callPendingIntent = PendingIntent.getActivity(context, 0, callIntent, PendingIntent.FLAG_ONE_SHOT);

            // Icon 0 adds the action without an icon.
            builder.addAction(0, context.getString(R.string.call), callPendingIntent);
        }

        postNotification(data.ticketId(), builder);
    }

    private void notifyWithIntent(int ticketId, PendingIntent pendingIntent, String msg, Bitmap picture,
                                  boolean autoCancel, boolean playTicketSound, Uri ticketSoundUri) {
        postNotification(ticketId, buildNotification(pendingIntent, msg, picture, autoCancel, playTicketSound, ticketSoundUri));
    }

    private void postNotification(int ticketId, NotificationCompat.Builder builder) {
        // No tag is given, so posting again with the same ticket id replaces the shown
        // notification.
        notificationManager.notify(ticketId, builder.build());
    }

    private NotificationCompat.Builder buildNotification(PendingIntent pendingIntent, String msg, Bitmap picture, boolean autoCancel,
                                      boolean playTicketSound, Uri ticketSoundUri) {
        Hotel hotel = Hotel.from(context);
        // The current hotel's color is used when a hotel is found; otherwise the branding color
        // resource is used.
        int color = hotel != null ? hotel.getColor() : ContextCompat.getColor(context, R.color.branding);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "1")
                .setContentIntent(pendingIntent)
                .setContentTitle(context.getString(R.string.notification_title_new_message))
                .setContentText(msg)
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setLargeIcon(picture);
        builder.setAutoCancel(true)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setTicker(msg)
                .setColor(color)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg));

        // The default sound is used unless sound is off or a custom sound is set.
        int defaults = Notification.DEFAULT_SOUND;
        if (playTicketSound) {
            if (ticketSoundUri != null) {
                builder.setSound(ticketSoundUri);
                defaults = 0;
            }
        } else {
            defaults = 0;
        }
        // Worked cases: with sound on and no custom uri, defaults stay DEFAULT_SOUND, and
        // autoCancel true adds DEFAULT_VIBRATE. With a custom uri, that sound is set and defaults
        // become 0, so only vibrate remains when autoCancel is true.
        builder.setDefaults(autoCancel ? (defaults | Notification.DEFAULT_VIBRATE) : defaults);

        return builder;
    }
}
