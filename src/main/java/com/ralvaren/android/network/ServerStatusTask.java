/*
 * Fetches the server status for the configured hotel and property group and stores whether
 * messaging is enabled. It then checks the app's fixed version string against the server's minimum
 * version. Unlike the other tasks it is allowed to run offline. A network error gives null and no
 * dialog, while an unsupported version opens UpdateRequiredDialog.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.AppConfig;
import com.ralvaren.android.common.AppSettings;
import com.ralvaren.android.network.api.ServerStatus;

import retrofit.RetrofitError;

import timber.log.Timber;
import unnamed.UpdateRequiredDialog;
import unnamed.StringDefaults;

public class ServerStatusTask extends BaseAsyncTask<Void, Void, Boolean> {

    public ServerStatusTask(Context context) {
        super(context, false, true); // allow running offline
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return checkServerStatus(params);
    }

    protected Boolean checkServerStatus(Void... params) {
        super.doInBackground(params);

        try {
            ServerStatus status = RalvaRen.getApi().updateServerStatus(AppConfig.hotelId, AppConfig.propertyGroupId);
            AppSettings.getInstance().setMessagingEnabled(status.isMessagingEnabled());
            // A missing minimum becomes "0.0.0", whose first part 0 is below 19, so the app
            // passes.
            String minVersion = StringDefaults.orDefault(status.getMinAppVersion(), "0.0.0");
            return isAppVersionSupported(minVersion);
        } catch (RetrofitError e) {
            Timber.e(e, e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Boolean appVersionOk) {
        handleServerStatus(appVersionOk);
    }

    protected void handleServerStatus(Boolean appVersionOk) {
        super.onPostExecute(appVersionOk);

        // Null means the check could not run, so only an explicit false forces the update.
        if (appVersionOk != null && !appVersionOk) {
            // Force update
            new UpdateRequiredDialog().show(activity);
        }
    }

    public boolean isAppVersionSupported(String minVersion) {
        // Parts are compared as text until the first difference, which is then compared as a
        // number. For example, minimum "19.6.2" against "19.6.002" differs as text in the third
        // part, but both are 2, so the version is supported.
        String[] minVersionParts = minVersion.split("\\.");
        String[] appVersionParts = "19.6.002".split("\\.");

        // skip the common sub-version parts
        int i = 0;
        while (i < minVersionParts.length && i < appVersionParts.length &&
                minVersionParts[i].equals(appVersionParts[i]))
        {
            i++;
        }

        // if there are remaining parts, compare them
        if (i < minVersionParts.length && i < appVersionParts.length) {
            int diff = Integer.valueOf(minVersionParts[i])
                    .compareTo(Integer.valueOf(appVersionParts[i]));
            return Integer.signum(diff) <= 0;
        }

        // compare the length of unmatched suffixes
        return Integer.signum(minVersionParts.length - appVersionParts.length) <= 0;
    }

}
