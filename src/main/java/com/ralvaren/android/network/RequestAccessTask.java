/*
 * Asks the server for access to a facility with a reason and an access code, showing a progress
 * dialog. The background step returns the server's Result, or a failed Result with the default
 * error message when the request throws or returns null. No result handler is defined here, so
 * onPostExecute only dismisses the dialog.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.AliceApi;
import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import retrofit.RetrofitError;

import timber.log.Timber;

public class RequestAccessTask extends BaseAsyncTask<Void, Void, RequestAccessTask.Result> {

    private int facilityId;
    private String reason;
    private String accessCode;

    public RequestAccessTask(Context context, int facilityId, String reason, String accessCode) {
        super(context, true);

        this.facilityId = facilityId;
        this.reason = reason;
        this.accessCode = accessCode;
    }

    @Override
    protected Result doInBackground(Void... params) {
        return executeRequestAccess(params);
    }

    protected Result executeRequestAccess(Void... params) {
        super.doInBackground(params);

        AliceApi api = RalvaRen.getApi();
        Result result;
        try {
            result = api.requestAccess(facilityId, accessCode, reason);
        } catch (RetrofitError e) {
            Timber.e(e, "Failed to execute HTTP request");
            // The message string is read through activity, so this path needs a non-null context.
            return Result.newInstance(false, activity.getString(R.string.task_requestAccess_defaultErrorMessage));
        }
        if (result == null) {
            Timber.w("JSON object is null unexpectedly");
            return Result.newInstance(false, activity.getString(R.string.task_requestAccess_defaultErrorMessage));
        } else {
            return result;
        }
    }

    /**
     * Plain holder with public mutable fields, either filled by newInstance or returned by
     * api.requestAccess.
     */
    public static class Result {
        public boolean success;
        public String message;

        public static Result newInstance(boolean success, String message) {
            Result result = new Result();
            result.success = success;
            result.message = message;

            return result;
        }
    }
}
