/*
 * Fetches the set of language strings the server supports. It extends AsyncTask directly, so it
 * takes no context and shows no progress.
 */
package com.ralvaren.android.network;

import android.os.AsyncTask;

import com.ralvaren.android.RalvaRen;

import java.util.Set;

import retrofit.RetrofitError;

import timber.log.Timber;

public class LoadSupportedLanguagesTask extends AsyncTask<Void, Void, Set<String>> {

	@Override
	protected Set<String> doInBackground(Void... p) {
		try {
			return RalvaRen.getApi().getSupportedLanguages().getLanguages();
		} catch (RetrofitError e) {
			Timber.e(e, "Failed to load supported languages.");
		} catch (RuntimeException e) {
			Timber.e(e, "Failed to load supported languages.");
		}
		return null;
	}
}
