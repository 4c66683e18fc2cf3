/*
 * Checks how pushes become notifications, and what tapping them opens. A push is sent as a
 * broadcast. ShadowJobWork captures the work the receiver enqueues, and the test hands that work
 * straight to a GcmIntentService it builds. The posted notifications are then read from the
 * NotificationManager shadow, and their content intents are unpacked into the activities they
 * open. The last test takes the other path: a signed-in app, a campaign message added on the
 * backend, and a started WsMessageService.
 */
package com.ralvaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.network.UuidAuthTask;
import com.ralvaren.android.ui.auth.SignInActivity;
import com.ralvaren.android.ui.campaigns.CampaignMessageViewActivity;
import com.ralvaren.android.ui.ticketdetails.TicketDetailsActivity;
import com.ralvaren.android.ws.WsMessageService;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Pushes broadcast as the push system does while the app is in the background, and
 * notifications that reach a started app through the message service.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowJobWork.class)
public class NotificationsTest {
    /**
     * Looked up once per test instance; every assertion reads posted notifications through this
     * manager's shadow.
     */
    private final NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Broadcasts the push for the signed-in guest as the push system does, then runs the work the
     * receiver enqueued in GcmIntentService as its job would.
     */
    private void push(String data) {
        // This uuid is what lets a push show: deliver alone, with no uuid set, posts nothing (see
        // pushesAreIgnoredWithNoGuestSignedInOrWhileTheAppShows).
        SessionStore.getInstance().setUuid("3f6c2b1e-8d4a-4c0e-9a57-2e1b5d7c9f10");
        deliver(data);
    }

    private void deliver(String data) {
        // The captured work is a static list shared by every push and test, so it is emptied
        // first; otherwise get(0) below could hand over an earlier push.
        ShadowJobWork.work.clear();
        // The app sends the broadcast itself, so it is first granted the push system's send
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.google.android.c2dm.permission.SEND");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("data", data));
        // The receiver runs on the main looper, which waitFor idles until the receiver has
        // enqueued its work; if it never does, the test fails after 15 seconds.
        Ui.waitFor("the push to be received", () -> !ShadowJobWork.work.isEmpty());
        // The scheduler shadow never runs jobs, so the service is built and created here and given
        // the first captured intent directly.
        GcmIntentService service = Robolectric.buildService(GcmIntentService.class).create().get();
        service.onHandleWork(ShadowJobWork.work.get(0));
        // The condition is already true, so this only idles the main looper once, running anything
        // the service posted there.
        Ui.waitFor("the dispatch", () -> true);
    }

    /**
     * The activities a notification's tap opens, in order.
     */
    private static List<Intent> tapOpens(Notification notification) {
        // Index 0 is the activity placed beneath (MainActivity in these tests); index 1 is the
        // screen the tap is meant to reach.
        return Arrays.asList(shadowOf(notification.contentIntent).getSavedIntents());
    }

    @Test
    public void ticketCommentPushShowsANotificationThatOpensTheTicket() {
        // The push's ticket number doubles as the notification id, which is why the notification
        // is fetched as 1001.
        push("{\"id\":5,\"type\":\"TicketComment\",\"ticket\":1001,\"text\":\"Your towels are on the way\",\"ticketType\":\"ServiceRequest\"}");
        Notification shown = shadowOf(notifications).getNotification(1001);
        assertEquals("Your towels are on the way", shadowOf(shown).getContentText().toString());
        List<Intent> opens = tapOpens(shown);
        assertEquals(MainActivity.class.getName(), opens.get(0).getComponent().getClassName());
        assertEquals(TicketDetailsActivity.class.getName(), opens.get(1).getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing ticket extra fails here as 0 instead of 1001.
        assertEquals(1001, opens.get(1).getIntExtra("EXTRA_TICKET_ID", 0));

        // a comment and an update on other tickets leave it opening its own ticket to reply
        push("{\"id\":8,\"type\":\"TicketComment\",\"ticket\":1002,\"text\":\"Your taxi is booked\",\"ticketType\":\"ServiceRequest\"}");
        push("{\"id\":9,\"type\":\"RequestUpdate\",\"ticket\":1003,\"text\":\"Done\",\"ticketType\":\"ServiceRequest\"}");
        // The tap of notification 1001 is read anew after the two later pushes; its second intent
        // must still carry ticket 1001 and now also ask for a reply.
        Intent ticket = tapOpens(shadowOf(notifications).getNotification(1001)).get(1);
        assertEquals(1001, ticket.getIntExtra("EXTRA_TICKET_ID", 0));
        assertTrue(ticket.getBooleanExtra("EXTRA_REPLY", false));
    }

    @Test
    public void campaignPushOpensTheCampaignMessage() {
        push("{\"id\":6,\"type\":\"Campaign\",\"campaignMessageId\":2,\"text\":\"Happy hour at the bar\",\"ticketType\":\"Other\"}");
        // A campaign push carries no ticket number, so the test takes the first posted
        // notification rather than a known id.
        List<Intent> opens = tapOpens(shadowOf(notifications).getAllNotifications().get(0));
        assertEquals(CampaignMessageViewActivity.class.getName(), opens.get(1).getComponent().getClassName());
        assertEquals(2, opens.get(1).getIntExtra("EXTRA_CAMPAIGN_MESSAGE_ID", 0));
    }

    @Test
    public void pushesAreIgnoredWithNoGuestSignedInOrWhileTheAppShows() {
        String comment = "{\"id\":5,\"type\":\"TicketComment\",\"ticket\":1001,\"text\":\"Hello\",\"ticketType\":\"ServiceRequest\"}";
        // No uuid has been set yet, so this is the no-guest case.
        deliver(comment);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // With the sign-in screen set up and showing, the same push now comes with a signed-in
        // uuid and must still post nothing.
        Robolectric.buildActivity(SignInActivity.class).setup();
        push(comment);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void malformedPushIsDropped() {
        // The JSON is cut off mid-object; the test passes only if handling it neither throws nor
        // posts anything.
        push("{\"id\":7,\"type\":");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void notificationOnTheServerReachesAStartedAppThroughTheMessageService() {
        // Signs the guest in on the task pool against the launched main screen, the same way
        // FacilityScreensTest.signedIn does.
        new UuidAuthTask(Ui.launch().get(), "3f6c2b1e-8d4a-4c0e-9a57-2e1b5d7c9f10").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Ui.waitFor("sign-in", () -> SessionStore.getInstance().isLoggedIn());
        // The campaign message exists on the backend before the service is created, so it is
        // already waiting when the service first connects.
        Backend.get().addCampaignMessage("Spa", "Half price in the spa today");
        Robolectric.buildService(WsMessageService.class).create();
        Ui.waitFor("the notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // The message title "Spa", not its body, is expected as the notification's content text.
        assertEquals("Spa", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());
    }
}
