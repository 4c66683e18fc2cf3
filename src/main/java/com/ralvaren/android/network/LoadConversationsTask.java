/*
 * Downloads every conversation, replaces the list held in HotelDataStore and returns it. The
 * constructor is protected, so it is created from this package or from subclasses, as
 * LoadGuestViewHistoryTask does.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.Conversation;

import java.util.Collections;
import java.util.List;

import retrofit.RetrofitError;

import unnamed.HotelDataStore;
import timber.log.Timber;

public class LoadConversationsTask extends BaseAsyncTask<Void, Void, List<Conversation>> {

	protected LoadConversationsTask(Context context) {
		super(context, false);
	}

	@Override
	protected List<Conversation> doInBackground(Void... params) {
		super.doInBackground(params);
		try {
			List<Conversation> conversations = RalvaRen.getApi().getAllConversations();
			// The store is written before returning, so it is already current when onPostExecute
			// runs.
			HotelDataStore.getInstance().setConversations(conversations);
			return conversations;
		} catch (RetrofitError e) {
			Timber.e(e, e.getMessage());
			// An error yields an empty list rather than null and leaves the stored list unchanged.
			return Collections.emptyList();
		}
	}
}
