/*
 * Tests the key and my-stay tabs from the main screen against the stub backend: sign-in errors,
 * ticket conversations, access requests, logout, campaign messages, the alarm clock, a hotel that
 * requires sign-in and rotation while the hotel loads. Most tests sign Eva Jansen in through the
 * sign-in screen while the main screen is stopped, then restart it. Some set up backend state
 * first, by raw HTTP or through the backend's own methods. Main screens built by a test are stored
 * in main so the teardown can pause and stop them.
 */
package com.ralvaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvaren.android.activities.LaunchActivity;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.fragments.AccessFragment;
import com.ralvaren.android.fragments.AlarmClockFragment;
import com.ralvaren.android.fragments.MyApartmentFragment;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.ui.auth.SignInActivity;
import com.ralvaren.android.ui.campaigns.CampaignMessageViewActivity;
import com.ralvaren.android.ui.ticketdetails.TicketDetailsActivity;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.HotelDataStore;
import unnamed.ProfileFragmentFactory;

/**
 * The key and my-stay tabs, driven from the launcher against the backend in stubs/server.
 */
@RunWith(AppTestRunner.class)
public class KeyAndMyStayTest {
    /**
     * Set by each test once it builds a main screen.
     */
    private ActivityController<MainActivity> main;

    @After
    public void stopMain() {
        // Pausing cancels the reservation poll a signed-in main screen schedules.
        if (main != null) {
            main.pause().stop();
        }
    }

    @Test
    public void emptyOrWrongSignInStaysWithTheError() {
        main = Ui.launch();
        main.get().findViewById(R.id.myStayTab).performClick();
        SignInActivity signIn = Ui.started(SignInActivity.class);

        signIn.findViewById(R.id.loginBtn).performClick();
        // Empty fields fail at once with the missing-fields message, without waiting for the
        // backend.
        assertEquals(signIn.getString(R.string.sign_in_missing_fields), text(signIn.getWindow().getDecorView(), R.id.errorMessage));

        fill(signIn, "Jansen", "AMS-9999");
        signIn.findViewById(R.id.loginBtn).performClick();
        // A wrong reservation code is only refused by the backend, so the test waits for the
        // failure message; the screen stays open and no login is saved.
        Ui.waitFor("the sign-in error", () -> signIn.getString(R.string.sign_in_failed)
                .equals(text(signIn.getWindow().getDecorView(), R.id.errorMessage)));
        assertFalse(signIn.isFinishing());
        assertFalse(SessionStore.getInstance().isLoggedIn());
    }

    @Test
    public void aMessageSentOnATicketComesBackInItsConversation() throws Exception {
        // The request is filed and a staff reply added on the backend before the app signs in, so
        // the app must load both.
        int ticketId = fileLaundryRequest();
        Backend.get().addStaffMessage(ticketId, "When shall we pick it up?");
        signIn();
        main.get().findViewById(R.id.requestsItem).performClick();
        ListView list = waitForList();
        Ui.waitFor("the guest's request", () -> list.getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        TicketDetailsActivity details = Ui.started(TicketDetailsActivity.class);
        ListView messages = details.findViewById(R.id.list);
        Ui.waitFor("the conversation", () -> messages.getCount() == 1);
        assertEquals("When shall we pick it up?", text(messages.getAdapter().getView(0, null, messages), R.id.messageBody));

        // An empty message is not sent.
        details.findViewById(R.id.sendBtn).performClick();
        // Sending an empty message sets an error on the input instead of sending.
        assertEquals(details.getString(R.string.message_empty), ((EditText) details.findViewById(R.id.edit_message)).getError());

        // The backend forgets the session: the app signs the guest in again and sends the message.
        Backend.get().expireSessions();
        ((EditText) details.findViewById(R.id.edit_message)).setText("Tomorrow at nine, please");
        details.findViewById(R.id.sendBtn).performClick();
        // The send succeeds only if the app signs in again after the backend dropped its session;
        // the backend then holds both messages, the new one second.
        Ui.waitFor("the sent message", () -> messages.getCount() == 2);
        assertEquals("Tomorrow at nine, please", text(messages.getAdapter().getView(1, null, messages), R.id.messageBody));
        JsonArray stored = Backend.get().conversation(ticketId).getAsJsonArray("messages");
        assertEquals(2, stored.size());
        assertEquals("Tomorrow at nine, please", stored.get(1).getAsJsonObject().get("text").getAsString());
    }

    @Test
    public void requestAccessShowsTheHotelsAnswer() {
        main = Ui.launch();
        main.get().findViewById(R.id.profileTab).performClick();
        // Without sign-in the key tab shows the access screen.
        Ui.waitFor("the access screen", () -> container() instanceof AccessFragment);

        ((EditText) main.get().findViewById(R.id.phone)).setText("+31 6 1111 2222");
        ((EditText) main.get().findViewById(R.id.email)).setText("guest@example.com");
        main.get().findViewById(R.id.request_access_button).performClick();
        Ui.waitFor("the hotel's answer", () -> text(main.get().getWindow().getDecorView(), R.id.request_access_info)
                .equals("Hotel Amsterdam Centraal has your request and will contact you shortly."));

        JsonObject request = Backend.get().accessRequests().get(0);
        // The request carries property 7, the hotel of this build, with the phone and email as
        // typed.
        assertEquals(7, request.get("propertyId").getAsInt());
        assertEquals("+31 6 1111 2222", request.get("phone").getAsString());
        assertEquals("guest@example.com", request.get("email").getAsString());
    }

    @Test
    public void afterLogOutTheKeyTabShowsTheAccessScreenAgain() {
        signIn();
        main.get().findViewById(R.id.profileTab).performClick();
        Ui.waitFor("the profile", () -> container() instanceof ProfileFragmentFactory);
        // Name and room number come from the reservation the backend returns for this guest.
        Ui.waitFor("the guest's reservation", () -> "Eva Jansen".equals(text(main.get().getWindow().getDecorView(), R.id.userName)));
        assertEquals("Room 412", text(main.get().getWindow().getDecorView(), R.id.roomNumber));

        main.get().findViewById(R.id.logoutBtn).performClick();
        // Logging out returns the key tab to the access screen and clears the login.
        Ui.waitFor("the access screen", () -> container() instanceof AccessFragment);
        assertFalse(SessionStore.getInstance().isLoggedIn());
    }

    @Test
    public void anOpenedCampaignMessageIsReadAndItsDeliveryConfirmed() {
        signIn();
        Ui.waitFor("the campaign messages", () -> messages().getChildCount() == 2);
        // The second of the two campaign messages is Happy hour, id 2 on the backend.
        TextView happyHour = (TextView) messages().getChildAt(1);
        assertEquals("Happy hour", happyHour.getText().toString());
        happyHour.performClick();

        CampaignMessageViewActivity view = Ui.started(CampaignMessageViewActivity.class);
        assertEquals("Happy hour", text(view.getWindow().getDecorView(), R.id.messageTitle));
        // Opening it makes the app confirm delivery of message 2 and mark it read on the backend
        // and in the store.
        Ui.waitFor("the message read and confirmed", () -> Backend.get().deliveryConfirmations().contains(2)
                && Backend.get().campaignMessages().get(1).get("read").getAsBoolean());
        Ui.waitFor("the stored message read", () -> HotelDataStore.getInstance().getCampaignMessage(2).isRead());
    }

    @Test
    public void theAlarmClockTurnedOnInTheProfileHoldsTheKeyTabUntilTurnedOff() {
        signIn();
        main.get().findViewById(R.id.profileTab).performClick();
        Ui.waitFor("the profile", () -> container() instanceof ProfileFragmentFactory);

        main.get().findViewById(R.id.alarmClockSwitch).performClick();
        Ui.waitFor("the alarm clock", () -> container() instanceof AlarmClockFragment);
        assertTrue(SessionStore.getInstance().isAlarmClockEnabled());
        // While the alarm clock is on, the key tab shows the alarm clock icon and the action bar
        // is hidden; turning it off restores the profile icon and the bar.
        assertEquals(R.drawable.alarm_clock, keyTabIcon());
        assertFalse(main.get().getSupportActionBar().isShowing());

        main.get().findViewById(R.id.stopAlarm).performClick();
        Ui.waitFor("the profile", () -> container() instanceof ProfileFragmentFactory);
        assertFalse(SessionStore.getInstance().isAlarmClockEnabled());
        assertEquals(R.drawable.ic_tab_profile, keyTabIcon());
        assertTrue(main.get().getSupportActionBar().isShowing());
    }

    @Test
    public void aHotelForSignedInGuestsOpensAfterSignIn() {
        // Marks the backend's first hotel as requiring sign-in before the launcher runs.
        Backend.get().data().getAsJsonArray("hotels").get(0).getAsJsonObject().addProperty("requireAuthentication", true);
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        // The launcher opens sign-in first; cancelling it makes the launcher finish.
        shadowOf(launch.get()).receiveResult(Ui.nextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue("backing out of the sign-in closes the launcher", launch.get().isFinishing());

        launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent signInIntent = Ui.nextStartedActivity();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, signInIntent).setup().get();
        fill(signIn, "Jansen", "AMS-1234");
        signIn.findViewById(R.id.loginBtn).performClick();
        Ui.waitFor("the sign-in screen to close", signIn::isFinishing);

        // Only the sign-in's result code is passed back; the launcher then starts MainActivity,
        // which is built from that intent.
        shadowOf(launch.get()).receiveResult(signInIntent, shadowOf(signIn).getResultCode(), null);
        main = Robolectric.buildActivity(MainActivity.class, Ui.nextStartedActivity()).setup();
        assertEquals("Hotel Amsterdam Centraal", Hotel.from(main.get()).getName());
        assertTrue(Hotel.from(main.get()).isGuestAuthRequired());
        assertTrue(SessionStore.getInstance().isLoggedIn());
    }

    @Test
    public void turningTheMainScreenWhileTheHotelLoadsLeavesNoProgress() {
        signInWhileMainWaits();
        // The backend answers the hotel's fetch, which the returning main screen starts, only once
        // the screen has turned.
        synchronized (Backend.get()) {
            main.restart().resume();
            // The loading dialog is up while the fetch waits, and the screen is recreated before
            // it is answered.
            assertNotNull(main.get().getSupportFragmentManager().findFragmentByTag("loading-dialog"));
            main.recreate();
        }
        Ui.settle();
        // After the backend answers, no loading dialog is left on the recreated screen, and it
        // still shows the my-stay tab with the guest signed in.
        assertNull(main.get().getSupportFragmentManager().findFragmentByTag("loading-dialog"));
        assertTrue(SessionStore.getInstance().isLoggedIn());
        assertTrue("the turned screen shows the tab it was on", container() instanceof MyApartmentFragment);
    }

    private int keyTabIcon() {
        // Reads the resource id the key tab's current drawable was created from.
        return shadowOf(((ImageView) main.get().findViewById(R.id.profileTab)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Signs Eva Jansen in from the my-stay tab; the main screen waits in the background meanwhile.
     */
    private void signIn() {
        // Leaves the main screen stopped, so it is restarted and resumed here before waiting for
        // the my-stay tab.
        signInWhileMainWaits();
        main.restart().resume();
        Ui.waitFor("the my-stay tab", () -> container() instanceof MyApartmentFragment);
    }

    private void signInWhileMainWaits() {
        main = Ui.launch();
        main.get().findViewById(R.id.myStayTab).performClick();
        SignInActivity signIn = Ui.started(SignInActivity.class);
        // Sign-in is now in front, so the main screen is paused and stopped as Android would do.
        main.pause().stop();
        fill(signIn, "Jansen", "AMS-1234");
        signIn.findViewById(R.id.loginBtn).performClick();
        Ui.waitFor("the sign-in screen to close", signIn::isFinishing);
    }

    /**
     * The email field is always filled with the same address.
     */
    private static void fill(SignInActivity signIn, String lastName, String code) {
        ((EditText) signIn.findViewById(R.id.first_login_parameter)).setText(lastName);
        ((EditText) signIn.findViewById(R.id.second_login_parameter)).setText(code);
        ((EditText) signIn.findViewById(R.id.email)).setText("eva.jansen@example.com");
    }

    private ListView waitForList() {
        Ui.waitFor("the tickets list", () -> main.get().findViewById(R.id.list) != null);
        return main.get().findViewById(R.id.list);
    }

    private ViewGroup messages() {
        return main.get().findViewById(R.id.messagesContainer);
    }

    private Fragment container() {
        return main.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Eva Jansen's earlier laundry pick-up request, filed as the app's service form would; answers
     * the ticket id.
     */
    private static int fileLaundryRequest() throws Exception {
        HttpClient http = HttpClient.newHttpClient();
        // The session cookie is the name=value part of Set-Cookie before the first semicolon, and
        // the Optional's get throws if the header is missing; with it the guest is checked in and
        // a ticket for service 24 is posted, whose id the method returns.
        String cookie = post(http, "/app_auth", "{\"hotelId\":7}", null).headers().firstValue("Set-Cookie").get().split(";")[0];
        post(http, "/guestView/checkinInfoInput", "{\"login_lastName\":\"Jansen\",\"login_reservationNumber\":\"AMS-1234\"}", cookie);
        String ticket = post(http, "/api/ticket", "{\"guestServiceRequest\":{\"service\":{\"id\":24}}}", cookie).body();
        return new JsonParser().parse(ticket).getAsJsonObject().get("id").getAsInt();
    }

    private static HttpResponse<String> post(HttpClient http, String path, String json, String cookie) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(Backend.get().url() + path))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json));
        // The Cookie header is only added when a cookie is given, as for the first call.
        if (cookie != null) {
            request.header("Cookie", cookie);
        }
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
