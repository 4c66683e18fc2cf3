/*
 * Requests web-service configuration using the stored push token, client id and locale. If the
 * session has no token yet, it first gets one from Firebase Instance ID and saves it in the
 * session, so later runs reuse it. The request is kept in a field so that onPostExecute can log it
 * together with the outcome.
 */
package com.ralvaren.android.network;

import android.text.TextUtils;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.AppConfig;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.network.api.GetWsConfigRequest;
import com.ralvaren.android.network.api.WsConfig;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import retrofit.RetrofitError;

import timber.log.Timber;

public class LoadWsConfigTask extends BaseAsyncTask<Void, Void, WsConfig> {

	private GetWsConfigRequest wsConfigRequest;

	public LoadWsConfigTask() {
		// Passes no context, so the task can be started without one.
		super(null, false);
	}

	@Override
	protected WsConfig doInBackground(Void... p) {
		super.doInBackground(p);

		SessionStore session = SessionStore.getInstance();

		String password = session.getToken();
		// Covers both a null and an empty token.
		if (TextUtils.isEmpty(password)) {
			try {
				password = FirebaseInstanceId.getInstance().getToken("YOUR_FCM_SENDER_ID", "FCM");
				session.setToken(password);
			} catch (IOException e) {
				Timber.e(e, "Failed to register for GCM");
			}
		}

		try {
			wsConfigRequest = new GetWsConfigRequest(password, AppConfig.clientId, AppConfig.locale);
			Timber.d("Started executing GetSessionKey with data: %s", wsConfigRequest);
			return RalvaRen.getApi().getWsConfig(wsConfigRequest);
		} catch (RetrofitError retrofitError) {
			Timber.e(retrofitError, "Failed to perform GetSessionKey request.");
			return null;
		}
	}

	@Override
	protected void onPostExecute(WsConfig result) {
		super.onPostExecute(result);
		// wsConfigRequest was set in doInBackground, which AsyncTask finishes before
		// onPostExecute, so the logged request is the one actually sent.
		Timber.d("Finished executing (%s) %s ", result != null ? "success" : "failure", wsConfigRequest);
	}
}
