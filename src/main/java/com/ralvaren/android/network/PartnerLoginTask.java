/*
 * Sends partner credentials to the server with a progress indicator. It returns true when the call
 * completes without a RetrofitError and ignores whatever partnerLogin returns.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;

import retrofit.RetrofitError;

import timber.log.Timber;

public class PartnerLoginTask extends BaseAsyncTask<Void, Void, Boolean> {

	private String username;
	private String password;

	public PartnerLoginTask(Context context, String username, String password) {
		super(context, true);
		this.username = username;
		this.password = password;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			super.doInBackground(params);
			RalvaRen.getApi().partnerLogin(username, password);
			return true;
		} catch (RetrofitError e) {
			Timber.e(e, e.getMessage());
			return false;
		}
	}

}
