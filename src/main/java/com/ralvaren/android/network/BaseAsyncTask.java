/*
 * Base for the app's network tasks, adding a connectivity gate, an optional loading dialog and
 * lifecycle logging around AsyncTask. Subclasses call super.doInBackground and super.onPostExecute
 * from their own overrides so that the logging and dialog dismissal still run. onPreExecute
 * decides whether the task runs at all.
 */
package com.ralvaren.android.network;

import android.content.Context;
import android.os.AsyncTask;

import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.common.Connectivity;

import timber.log.Timber;
import unnamed.NoConnectionDialog;
import unnamed.LoadingDialog;

public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    protected final BaseActivity activity;
    protected final Context context;
    private final boolean showProgress;
    private final boolean allowOffline;

    private LoadingDialog progressDialog;

    protected BaseAsyncTask(Context context, boolean showProgress) {
        this(context, showProgress, false);
    }

    protected BaseAsyncTask(Context context, boolean showProgress, boolean allowOffline) {
        logTask("constructor");
        // The context must be a BaseActivity or null; any other type throws ClassCastException.
        this.activity = (BaseActivity) context;
        this.context = context;
        this.showProgress = showProgress;
        this.allowOffline = allowOffline;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        logTask("onPreExecute");
        // allowOffline lets a task such as the server status check run without a connection.
        boolean isOffline = !Connectivity.isConnected() && !allowOffline;
        if (isOffline) {
            // Cancelling before doInBackground starts means AsyncTask calls onCancelled instead of
            // onPostExecute, so no result handler runs.
            cancel(true); // don't run without a data connection
        }

        if (activity == null) {
            return;
        }

        // When offline, the no-connection dialog replaces the loading dialog, so there is nothing
        // to dismiss later.
        if (isOffline) {
            new NoConnectionDialog().show(activity);
        } else if (showProgress) {
            progressDialog = LoadingDialog.newInstance();
            progressDialog.show(activity);
        }
    }

    @Override
    protected Result doInBackground(Params... params) {
        logTask("doInBackground");

        // subclasses call this from their implementations
        return null;
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);

        logTask("onPostExecute");
        // progressDialog stays null when the task was offline or the activity was null.
        if (showProgress && progressDialog != null) {
            progressDialog.dismiss(activity);
        }
    }

    private void logTask(String prefix) {
        Timber.tag("Alice-Async-Task").d("%s %s", getClass().getName(), prefix);
    }
}
