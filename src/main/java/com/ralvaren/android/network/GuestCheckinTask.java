/*
 * Logs a guest in with last name, confirmation code and optional email. The background step
 * authorizes the app for the stored hotel when it is not yet authorized, then sends the check-in
 * details. On success, the main-thread step stores the login, records analytics, closes the
 * sign-in screen with RESULT_OK and posts LoginStateEvent(true). A network error or an
 * unsuccessful response posts LoginStateEvent(false), and an unsuccessful response also clears the
 * stored login.
 */
package com.ralvaren.android.network;

import android.app.Activity;
import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.common.Analytics;
import com.ralvaren.android.common.AppSettings;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.network.api.AppAuthByHotelRequest;
import com.ralvaren.android.network.api.CheckinInfoInputRequest;
import com.ralvaren.android.network.api.GuestAuthResponse;
import com.ralvaren.android.ui.auth.SignInActivity;

import retrofit.RetrofitError;

import timber.log.Timber;
import unnamed.HotelEnteredEvent;
import unnamed.LoginStateEvent;
import de.greenrobot.event.EventBus;

public class GuestCheckinTask extends BaseAsyncTask<Void, Void, GuestAuthResponse> {

    private final String lastName;
    private final String confirmationCode;
    private final String email;

    public GuestCheckinTask(Context context, String lastName, String confirmationCode, String email) {
        super(context, true); // show progress dialog

        this.lastName = lastName;
        this.email = email;
        this.confirmationCode = confirmationCode;
    }

    @Override
    protected GuestAuthResponse doInBackground(Void... params) {
        return authenticateGuest(params);
    }

    protected GuestAuthResponse authenticateGuest(Void... params) {
        super.doInBackground(params);

        try {
            SessionStore store = SessionStore.getInstance();
            // HotelEnteredEvent is posted only after enterHotel returns. If enterHotel throws, the
            // catch below returns null and no event is posted.
            if (!store.isAppAuthorized()) {
                Integer hotelId = store.getHotelId();
                RalvaRen.getApi().enterHotel(new AppAuthByHotelRequest(hotelId));
                EventBus.getDefault().post(new HotelEnteredEvent());
            }

            return RalvaRen.getApi().authGuest(new CheckinInfoInputRequest(lastName, email, confirmationCode));
        } catch (RetrofitError e) {
            Timber.e(e, e.getMessage());
            // Null means no response arrived, so the handler skips resetLogin and only reports the
            // failure.
            return null;
        }
    }

    @Override
    protected void onPostExecute(GuestAuthResponse authResponse) {
        handleAuthResult(authResponse);
    }

    protected void handleAuthResult(GuestAuthResponse authResponse) {
        // Dismisses the progress dialog before any branch below, including the throw.
        super.onPostExecute(authResponse);
        SessionStore store = SessionStore.getInstance();
        if (authResponse != null) {
            Integer hotelId = store.getHotelId();
            if (hotelId == null) {
                throw new IllegalStateException("Should be inside hotel when logging in");
            }
            AppSettings.getInstance().setHotel(hotelId, null);
            if (authResponse.isSuccess()) {
                // Saves all four values together, with the uuid taken from the response.
                store.saveLogin(lastName, confirmationCode, email, authResponse.getUuid());
                Analytics.login.track();
                // Only the sign-in screen is finished. When the task is started from another
                // screen, for example by CheckReservationTask, that activity stays open.
                if (activity instanceof SignInActivity) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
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
