package com.ralvaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.ralvaren.android.activities.LaunchActivity;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.form.FormValue;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.network.EnterHotelTask;
import com.ralvaren.android.network.LoadHotelsTask;
import com.ralvaren.android.network.PostServiceRequestTask;
import com.ralvaren.android.network.ServerStatusTask;
import com.ralvaren.android.network.TaskResult;
import com.ralvaren.android.network.UuidAuthTask;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import unnamed.HotelDataStore;

/**
 * The network tasks against the backend, and the rules they rest on.
 */
@RunWith(AppTestRunner.class)
public class NetworkTasksTest {
    private static final String GUEST_UUID = "3f6c2b1e-8d4a-4c0e-9a57-2e1b5d7c9f10";

    private MainActivity main() {
        return Ui.launch().get();
    }

    @Test
    public void guestSignedInByUuidGetsTheirHistory() {
        MainActivity main = main();
        new UuidAuthTask(main, GUEST_UUID).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Ui.waitFor("the reservation", () -> HotelDataStore.getInstance().getReservation() != null);
        assertTrue(SessionStore.getInstance().isLoggedIn());
        assertEquals("Jansen", HotelDataStore.getInstance().getReservation().getLastName());
    }

    @Test
    public void expiredSessionEntersTheHotelAgainAndRetries() {
        main();
        Backend.get().expireSessions();
        Hotel[] loaded = new Hotel[1];
        boolean[] done = new boolean[1];
        new EnterHotelTask(null, false, 7, hotel -> {
            loaded[0] = hotel;
            done[0] = true;
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Ui.waitFor("the hotel", () -> done[0]);
        assertNotNull(loaded[0]);

        // refused entry ends the session and starts the app again
        done[0] = false;
        new EnterHotelTask(null, false, 99, hotel -> done[0] = true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Ui.waitFor("the refusal", () -> done[0]);
        assertNull(SessionStore.getInstance().getHotelId());
        assertEquals(LaunchActivity.class.getName(), Ui.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedRequestCarriesTheServersReason() {
        MainActivity main = main();
        new UuidAuthTask(main, GUEST_UUID).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Ui.waitFor("sign-in", () -> SessionStore.getInstance().isLoggedIn());
        @SuppressWarnings("unchecked") TaskResult<Ticket>[] result = new TaskResult[1];
        new PostServiceRequestTask(main, 11, 21, "soon", "Extra towels", Collections.singletonList(new FormValue(31, "", null))) {
            @Override
            protected void onPostExecute(TaskResult<Ticket> r) {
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
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Ui.waitFor("the broadcast", () -> true);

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

        Backend.get().setMinAppVersion("20.0.0");
        status.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Ui.waitFor("the update dialog", () -> main.getSupportFragmentManager().findFragmentByTag("update-required-dialog") != null);
    }
}
