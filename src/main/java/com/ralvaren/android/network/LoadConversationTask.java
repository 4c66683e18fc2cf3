/*
 * Runs one background request for a conversation by ticket id. The class adds no post-execute
 * step, so callers use either the returned value or the stored copy.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.Conversation;
import com.ralvaren.android.network.api.GetConversationRequest;

import retrofit.RetrofitError;

import unnamed.HotelDataStore;
import timber.log.Timber;

/**
 * Fetches one ticket's conversation and caches it in HotelDataStore.
 */
public class LoadConversationTask extends BaseAsyncTask<Void, Void, Conversation> {

	private int ticketId;

	public LoadConversationTask(Context context, int ticketId) {
		super(context, false);
		this.ticketId = ticketId;
	}

	@Override
	protected Conversation doInBackground(Void... params) {
		try {
			super.doInBackground(params);
			Conversation conversation = RalvaRen.getApi().getConversation(new GetConversationRequest(ticketId));
			// A null response is returned as is but not stored, so the store keeps whatever it
			// held before.
			if (conversation != null) {
				HotelDataStore.getInstance().saveConversation(conversation);
			}
			return conversation;
		} catch (RetrofitError e) {
			Timber.e(e, e.getMessage());
			return null;
		}
	}

}
