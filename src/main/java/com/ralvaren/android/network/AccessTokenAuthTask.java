/*
 * Logs a guest in with an access token. In the background it first authorizes the app for the
 * stored hotel when needed, exchanges the token for a uuid, and then authenticates with that uuid.
 * Back on the main thread it saves the uuid, starts loading the guest's view history, and posts a
 * LoginStateEvent. A network error or an unsuccessful response ends in LoginStateEvent(false).
 */
package com.ralvaren.android.network;

import android.content.Context;
import android.os.AsyncTask;

import com.ralvaren.android.AliceApi;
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

public class AccessTokenAuthTask extends BaseAsyncTask<Void, Void, GuestAuthResponse> {

    private final String accessToken;

    public AccessTokenAuthTask(Context context, String accessToken) {
        super(context, true); // show progress dialog

        this.accessToken = accessToken;
    }

    @Override
    protected GuestAuthResponse doInBackground(Void... params) {
        return authenticateByAccessToken(params);
    }

    protected GuestAuthResponse authenticateByAccessToken(Void... params) {
        // Called only for the base class's logging; its null return is ignored.
        super.doInBackground(params);

        try {
            SessionStore store = SessionStore.getInstance();
            AliceApi api = RalvaRen.getApi();
            Integer hotelId = store.getHotelId();
            // The hotel step is skipped when the app is already authorized or no hotel id is
            // stored, and the token exchange then runs directly.
            if (!store.isAppAuthorized() && hotelId != null) {
                api.enterHotel(new AppAuthByHotelRequest(hotelId));
                EventBus.getDefault().post(new HotelEnteredEvent());
            }
            GuestAuthResponse response = api.getUuidByAccessToken(accessToken);
            // A failed token exchange is returned as is. The main-thread handler then sees an
            // unsuccessful response and resets the login.
            return response.isSuccess() ? api.authWithUuid(response.getUuid()) : response;
        } catch (RetrofitError e) {
            Timber.e(e, e.getMessage());
            // Null tells the handler that no response arrived. The handler then skips the session
            // reset and only reports the failed login.
            return null;
        }
    }

    @Override
    protected void onPostExecute(GuestAuthResponse authResponse) {
        handleAccessTokenResult(authResponse);
    }

    protected void handleAccessTokenResult(GuestAuthResponse authResponse) {
        // Runs first so the progress dialog is dismissed on every path, including the throw below.
        super.onPostExecute(authResponse);

        SessionStore store = SessionStore.getInstance();
        if (authResponse != null) {
            Integer hotelId = store.getHotelId();
            if (hotelId == null) {
                // A non-null response is expected only after a hotel was entered. Without a stored
                // hotel id, this throws on the main thread.
                throw new IllegalStateException("Should be inside hotel when logging in");
            }
            AppSettings.getInstance().setHotel(hotelId, null);
            if (authResponse.isSuccess()) {
                store.setUuid(authResponse.getUuid());

                new LoadGuestViewHistoryTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                EventBus.getDefault().post(new LoginStateEvent(true));

                // return here so that no logout event is posted
                return;
            }

            // reset login
            store.resetLogin();
        }

        // report failed login
        EventBus.getDefault().post(new LoginStateEvent(false));
    }

}
