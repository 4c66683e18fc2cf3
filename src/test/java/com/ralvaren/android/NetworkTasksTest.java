/*
 * Tests that run the app's AsyncTask-based network tasks on the thread pool against the stub
 * backend. They then poll shared singletons (SessionStore, HotelDataStore, HotelState), or block
 * on the task's own result, until the effect shows. Most tests launch MainActivity first because
 * the tasks take it as their context. Several sign the guest in with UuidAuthTask before calling
 * anything that needs a session. Backend.get() lets a test change server data or behaviour midway,
 * so the test can check how the app reacts. lang() drives the request interceptor directly,
 * without sending a request.
 */
package com.ralvaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.ralvaren.android.activities.LaunchActivity;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.form.FormValue;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.HotelPreview;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.network.AccessTokenAuthTask;
import com.ralvaren.android.network.CheckReservationTask;
import com.ralvaren.android.network.EnterHotelTask;
import com.ralvaren.android.network.GuestCheckinTask;
import com.ralvaren.android.network.LoadDemoHotelTask;
import com.ralvaren.android.network.LoadHotelsTask;
import com.ralvaren.android.network.PartnerLoginTask;
import com.ralvaren.android.network.PostServiceRequestTask;
import com.ralvaren.android.network.SearchByLocationTask;
import com.ralvaren.android.network.ServerStatusTask;
import com.ralvaren.android.network.TaskResult;
import com.ralvaren.android.network.UuidAuthTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import retrofit.RequestInterceptor;

import unnamed.HotelDataStore;

/**
 * The network tasks against the backend, and the rules they rest on.
 */
@RunWith(AppTestRunner.class)
public class NetworkTasksTest {
    /**
     * The stub guest's uuid. Signing in by access token must resolve to this same value.
     */
    private static final String GUEST_UUID = "3f6c2b1e-8d4a-4c0e-9a57-2e1b5d7c9f10";

    private MainActivity main() {
        return Ui.launch().get();
    }

    @Test
    public void guestSignedInByUuidGetsTheirHistory() {
        MainActivity main = main();
        // The thread-pool executor lets tasks run in parallel. Results reach the stores later, so
        // the test waits for the reservation rather than reading it at once.
        new UuidAuthTask(main, GUEST_UUID).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Ui.waitFor("the reservation", () -> HotelDataStore.getInstance().getReservation() != null);
        assertTrue(SessionStore.getInstance().isLoggedIn());
        assertEquals("Jansen", HotelDataStore.getInstance().getReservation().getLastName());
    }

    @Test
    public void guestSignedInByAccessToken() {
        new AccessTokenAuthTask(main(), "tok-jansen-7f3a9c").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Ui.waitFor("the reservation", () -> HotelDataStore.getInstance().getReservation() != null);
        assertEquals(GUEST_UUID, SessionStore.getInstance().getUuid());
    }

    @Test
    public void theReservationPollLogsTheGuestOutOnceTheReservationIsGone() {
        MainActivity main = main();
        new GuestCheckinTask(main, "Jansen", "AMS-1234", null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Ui.waitFor("sign-in", () -> SessionStore.getInstance().isLoggedIn());
        // Changing the stored reservation number means the guest's check-in details no longer
        // match, so the next check finds no reservation and signs the guest out.
        Backend.get().data().getAsJsonArray("guests").get(0).getAsJsonObject().getAsJsonObject("reservation")
                .addProperty("reservationNumber", "AMS-1235");
        new CheckReservationTask(main).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Ui.waitFor("the guest logged out", () -> !SessionStore.getInstance().isLoggedIn());
    }

    @Test
    public void hotelsAreFoundByNameNearALocationAndAsADemo() throws Exception {
        MainActivity main = main();
        // get() blocks until the task returns. The search text matches part of a hotel's name and
        // finds one hotel here.
        List<HotelPreview> named = new LoadHotelsTask(main, "zuid").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        assertEquals(1, named.size());
        assertEquals("Hotel Amsterdam Zuid", named.get(0).getName());

        Location nearZuid = new Location("test");
        // Coordinates next to the Zuid hotel, so the location search must return that hotel.
        nearZuid.setLatitude(52.335);
        nearZuid.setLongitude(4.87);
        assertEquals("Hotel Amsterdam Zuid", new SearchByLocationTask(main, nearZuid).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get().getName());

        HotelPreview[] demo = new HotelPreview[1];
        // The demo task reports through onDemoHotelLoaded, which is overridden here only to
        // capture the result.
        new LoadDemoHotelTask(main, "Centraal") {
            @Override
            public void onDemoHotelLoaded(HotelPreview result) {
                demo[0] = result;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Ui.waitFor("the demo hotel", () -> demo[0] != null);
        assertEquals("Hotel Amsterdam Centraal", demo[0].getName());
    }

    @Test
    public void partnerLoginTakesTheRightPasswordAndAWrongOneStartsTheAppAgain() throws Exception {
        MainActivity main = main();
        String user = "frontdesk@hotel-amsterdam-centraal.example";
        // The task's boolean result is true for the right password. A wrong one gives false,
        // starts LaunchActivity and leaves no hotel id in the session.
        assertTrue(new PartnerLoginTask(main, user, "canal-1234").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get());
        assertFalse(new PartnerLoginTask(main, user, "canal-9999").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get());
        assertEquals(LaunchActivity.class.getName(), Ui.nextStartedActivity().getComponent().getClassName());
        assertNull(SessionStore.getInstance().getHotelId());
    }

    @Test
    public void requestsCarryTheDevicesLanguageWhenTheHotelSpeaksItElseTheHotelsFirst() {
        main();
        // Waits for the hotel's language settings so the interceptor has the hotel's list to
        // choose from.
        Ui.waitFor("the hotel's languages", () -> HotelState.getInstance().getLanguageSettings() != null);
        Locale device = Locale.getDefault();
        // The default locale is process-wide, so it is restored in finally even when an assertion
        // fails.
        try {
            Locale.setDefault(new Locale("nl"));
            assertEquals("nl", lang());
            // The hotel does not offer Japanese, so the hotel's first language, en, is sent
            // instead.
            Locale.setDefault(new Locale("ja"));
            assertEquals("en", lang());
        } finally {
            Locale.setDefault(device);
        }
    }

    /**
     * The language query parameter the app's request interceptor adds to each request.
     */
    private static String lang() {
        // Only addQueryParam records anything. Headers and path params are ignored because only
        // lang is checked. The result is null if no lang parameter was added.
        Map<String, String> query = new HashMap<>();
        new NetworkModule().createRequestInterceptor().intercept(new RequestInterceptor.RequestFacade() {
            @Override
            public void addHeader(String name, String value) {
            }

            @Override
            public void addPathParam(String name, String value) {
            }

            @Override
            public void addEncodedPathParam(String name, String value) {
            }

            @Override
            public void addQueryParam(String name, String value) {
                query.put(name, value);
            }

            @Override
            public void addEncodedQueryParam(String name, String value) {
            }
        });
        return query.get("lang");
    }

    @Test
    public void expiredSessionEntersTheHotelAgainAndRetries() {
        MainActivity main = main();
        // After expireSessions the server refuses the current session. EnterHotelTask must enter
        // hotel 7 again and retry, so the callback still receives a hotel.
        Backend.get().expireSessions();
        Hotel[] loaded = new Hotel[1];
        // A separate done flag ends the wait even when the callback receives null, so a missing
        // hotel fails the assertion rather than the wait.
        boolean[] done = new boolean[1];
        new EnterHotelTask(null, false, 7, hotel -> {
            loaded[0] = hotel;
            done[0] = true;
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Ui.waitFor("the hotel", () -> done[0]);
        assertNotNull(loaded[0]);

        // refused entry ends the session, forgets the guest's stay and starts the app again
        new UuidAuthTask(main, GUEST_UUID).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Ui.waitFor("the reservation", () -> HotelDataStore.getInstance().getReservation() != null);
        done[0] = false;
        // Hotel 99 does not exist, so entry is refused. The callback still runs. By then the
        // session's hotel id and the reservation are cleared, and LaunchActivity has been started.
        new EnterHotelTask(null, false, 99, hotel -> done[0] = true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Ui.waitFor("the refusal", () -> done[0]);
        assertNull(SessionStore.getInstance().getHotelId());
        assertNull(HotelDataStore.getInstance().getReservation());
        assertEquals(LaunchActivity.class.getName(), Ui.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedRequestCarriesTheServersReason() {
        MainActivity main = main();
        new UuidAuthTask(main, GUEST_UUID).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Ui.waitFor("sign-in", () -> SessionStore.getInstance().isLoggedIn());
        // Java forbids creating generic arrays, hence the raw array and the suppression.
        @SuppressWarnings("unchecked") TaskResult<Ticket>[] result = new TaskResult[1];
        // Posts a request for facility 11 with an empty value for field 31. The server refuses it,
        // and the message it returns must reach the result.
        new PostServiceRequestTask(main, 11, 21, "soon", "Extra towels", Collections.singletonList(new FormValue(31, "", null))) {
            @Override
            protected void onPostExecute(TaskResult<Ticket> r) {
                // Calling super keeps the task's own handling; the override only records the
                // result.
                super.onPostExecute(r);
                result[0] = r;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Ui.waitFor("the answer", () -> result[0] != null);
        assertFalse(result[0].isSuccessful());
        assertTrue(result[0].getErrorMessage(), result[0].getErrorMessage().contains("Number of towels"));
    }

    @Test
    public void taskOfflineIsCancelledAndSaysSo() {
        MainActivity main = main();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes the task cancel itself and show the dialog tagged
        // no-connection-dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoadHotelsTask task = new LoadHotelsTask(main, "");
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Ui.waitFor("the dialog", () -> main.getSupportFragmentManager().findFragmentByTag("no-connection-dialog") != null);
        assertTrue(task.isCancelled());
    }

    @Test
    public void reconnectingWhileSignedInReloadsTheGuestsHistory() {
        MainActivity main = main();
        new UuidAuthTask(main, GUEST_UUID).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Ui.waitFor("the reservation", () -> HotelDataStore.getInstance().getReservation() != null);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same online network can be restored later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Going offline first makes the later broadcast a reconnect rather than a repeat of the
        // online state.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Ui.waitFor("the broadcast", () -> true);

        // The room number changes on the server while the app is offline. Seeing 415 afterwards
        // shows that the history was fetched again on reconnect.
        Backend.get().data().getAsJsonArray("guests").get(0).getAsJsonObject().getAsJsonObject("reservation")
                .addProperty("roomNumber", "415");
        shadowOf(connectivity).setActiveNetworkInfo(online);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Ui.waitFor("the reloaded reservation", () -> "415".equals(HotelDataStore.getInstance().getReservation().getRoomNumber()));
    }

    @Test
    public void serverStatusForcesTheUpdateOfAnUnsupportedVersion() {
        MainActivity main = main();
        ServerStatusTask status = new ServerStatusTask(main);
        assertTrue(status.isAppVersionSupported("19.6.001"));
        assertTrue(status.isAppVersionSupported("19.6"));
        assertFalse(status.isAppVersionSupported("19.7.0"));
        assertFalse(status.isAppVersionSupported("19.6.002.1"));

        // Raising the server's minimum to 20.0.0 puts the app below it, so the status task must
        // show the dialog tagged update-required-dialog.
        Backend.get().setMinAppVersion("20.0.0");
        status.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Ui.waitFor("the update dialog", () -> main.getSupportFragmentManager().findFragmentByTag("update-required-dialog") != null);
    }
}
