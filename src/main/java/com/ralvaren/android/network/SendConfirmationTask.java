/*
 * Sends a confirmation id to the server in the background and only logs the outcome. It extends
 * AsyncTask directly, so there is no connectivity check, dialog or context, and its result is
 * always null.
 */
package com.ralvaren.android.network;

import android.os.AsyncTask;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.network.api.ConfirmationRequest;

import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class SendConfirmationTask extends AsyncTask<Void, Void, Void> {

    private int confirmationId;

    public SendConfirmationTask(int confirmationId) {
        this.confirmationId = confirmationId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return sendConfirmation(params);
    }

    protected Void sendConfirmation(Void... params) {
        try {
            Response response = RalvaRen.getApi().sendConfirmation(new ConfirmationRequest(confirmationId));
            // Logs the HTTP status and reason; a non-success status is not treated as an error
            // here.
            Timber.tag("ConfirmRequest").d("%d %s", response.getStatus(), response.getReason());
        } catch (RetrofitError e) {
            // Network errors are logged and swallowed, so nothing reaches the caller.
            Timber.tag("SendConfirmationId").e(e, "");
        }
        return null;
    }
}
