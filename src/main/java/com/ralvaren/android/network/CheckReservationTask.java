/*
 * Checks the stored reservation confirmation code with the server in the background, without a
 * progress dialog. If a last name comes back, the task chains a GuestCheckinTask with that name,
 * the same code and no email. If no name comes back and a guest uuid is stored, it chains a
 * LogoutTask instead.
 */
package com.ralvaren.android.network;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ralvaren.android.AliceApi;
import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.network.api.CheckReservationRequest;

import retrofit.RetrofitError;

import timber.log.Timber;

public class CheckReservationTask extends BaseAsyncTask<Void, Void, String> {

    public CheckReservationTask(Context context) {
        super(context, false); // do not show progress dialog
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchReservationLastName(params);
    }

    protected String fetchReservationLastName(Void... params) {
        super.doInBackground(params);

        try {
            SessionStore store = SessionStore.getInstance();
            String confirmationCode = store.getConfirmationCode();
            CheckReservationRequest request = new CheckReservationRequest(confirmationCode);
            AliceApi api = RalvaRen.getApi();
            // A response without a last name yields null, the same result as a network error.
            return api.checkReservation(request).getLastName();
        } catch (RetrofitError e) {
            Timber.e(e, e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        handleLastName(result);
    }

    protected void handleLastName(String lastName) {
        // Called first for logging only, since no dialog was shown.
        super.onPostExecute(lastName);

        if (lastName != null) {
            SessionStore store = SessionStore.getInstance();
            String confirmationCode = store.getConfirmationCode();
            // The confirmation code is read again on the main thread, and the chained task reuses
            // this task's activity.
            new GuestCheckinTask(activity, lastName, confirmationCode, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (!TextUtils.isEmpty(SessionStore.getInstance().getUuid())) {
            // reservation check failed while a guest uuid is stored: log out
            new LogoutTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

}
