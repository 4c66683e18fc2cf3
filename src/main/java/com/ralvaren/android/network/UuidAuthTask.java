/*
 * Logs a guest back in with a given uuid. The background step authorizes the app for the stored
 * hotel when it is not yet authorized and a hotel id exists, then authenticates with the uuid. On
 * success, the main-thread step records the hotel, stores the uuid, starts loading the guest's
 * view history and posts LoginStateEvent(true). A network error only posts LoginStateEvent(false),
 * while an unsuccessful response also resets the login.
 */
package com.ralvaren.android.network;

import android.content.Context;
import android.os.AsyncTask;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.common.AppSettings;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.network.api.AppAuthByHotelRequest;
import com.ralvaren.android.network.api.GuestAuthResponse;

import retrofit.RetrofitError;

import timber.log.Timber;
import unnamed.HotelEnteredEvent;
import unnamed.LoginStateEvent;
import de.greenrobot.event.EventBus;

public class UuidAuthTask extends BaseAsyncTask<Void, Void, GuestAuthResponse> {

    private final String uuid;

    public UuidAuthTask(Context context, String uuid) {
        super(context, true); // show progress dialog

        this.uuid = uuid;
    }

    @Override
    protected GuestAuthResponse doInBackground(Void... params) {
        return authenticateByUuid(params);
    }

    protected GuestAuthResponse authenticateByUuid(Void... params) {
        super.doInBackground(params);

        try {
            SessionStore store = SessionStore.getInstance();
            Integer hotelId = store.getHotelId();
            if (!store.isAppAuthorized() && hotelId != null) {
                RalvaRen.getApi().enterHotel(new AppAuthByHotelRequest(hotelId));
                EventBus.getDefault().post(new HotelEnteredEvent());
            }
            // Runs even when no hotel was entered above, leaving the outcome to the server's
            // response.
            return RalvaRen.getApi().authWithUuid(uuid);
        } catch (RetrofitError e) {
            Timber.e(e, e.getMessage());
            // Null keeps the stored login, because the handler resets it only for an unsuccessful
            // response.
            return null;
        }
    }

    @Override
    protected void onPostExecute(GuestAuthResponse authResponse) {
        handleUuidResult(authResponse);
    }

    protected void handleUuidResult(GuestAuthResponse authResponse) {
        // Dismisses the progress dialog before any branch, including the throw.
        super.onPostExecute(authResponse);

        SessionStore store = SessionStore.getInstance();
        if (authResponse != null) {
            if (store.getHotelId() == null) {
                throw new IllegalStateException("Should be inside hotel when logging in");
            }
            AppSettings.getInstance().setHotel(store.getHotelId(), null);
            if (authResponse.isSuccess()) {
                // Stores the uuid this task was given, not one taken from the response.
                store.setUuid(uuid); // store uuid in session store

                // Runs on the parallel thread pool, so it does not wait behind tasks on
                // AsyncTask's default serial executor.
                new LoadGuestViewHistoryTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                EventBus.getDefault().post(new LoginStateEvent(true));
                return;
            }

            // reset login
            store.resetLogin();
        }

        // report failed login
        EventBus.getDefault().post(new LoginStateEvent(false));
    }

}
