/*
 * Fetches the guest's view history using the given string parameters. On the UI thread it stores
 * the reservation and tickets, then starts follow-up loads. Both follow-up tasks run on the thread
 * pool executor, so they can run alongside each other and alongside other tasks.
 */
package com.ralvaren.android.network;

import android.content.Context;
import android.os.AsyncTask;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.models.GuestViewHistory;
import com.ralvaren.android.models.Reservation;
import com.ralvaren.android.models.Ticket;

import java.util.List;

import retrofit.RetrofitError;

import unnamed.GuestViewResult;
import unnamed.LoadCampaignMessagesTask;
import timber.log.Timber;
import unnamed.ReservationStorage;
import unnamed.HotelDataStore;

public class LoadGuestViewHistoryTask extends BaseAsyncTask<String, Void, GuestViewResult<List<Ticket>, Reservation>> {


	public LoadGuestViewHistoryTask(Context context) {
		super(context, false);
	}

	@Override
	protected GuestViewResult<List<Ticket>, Reservation> doInBackground(String... params) {
		super.doInBackground(params);
		// Stays null when the request fails, which the check below turns into a null result.
		GuestViewHistory history = null;
		try {
			history = RalvaRen.getApi().getGuestViewHistory(params);
		} catch (RetrofitError e) {
			Timber.e(e, "Failed to execute getGuestViewHistory request.");
		}
		// A history without a reservation counts as no result. In that case no tickets are stored
		// and no follow-up task starts, even if tickets came back.
		if (history == null || history.getReservation() == null) {
			return null;
		}
		return GuestViewResult.of(history.getTickets(), history.getReservation());
	}

	@Override
	protected void onPostExecute(GuestViewResult<List<Ticket>, Reservation> result) {
		super.onPostExecute(result);
		if (result == null) {
			return;
		}
		// Saved against the app's current activity, not this task's context.
		ReservationStorage.save(RalvaRen.getInstance().getCurrentActivity(), result.reservation);
		List<Ticket> tickets = result.tickets;
		// Null tickets leave the stored list unchanged; an empty list replaces it.
		if (tickets != null) {
			HotelDataStore.getInstance().setTickets(tickets);
		}

		// Conversations load only when the session asks for them; campaign messages load after
		// every valid result.
		if (SessionStore.getInstance().shouldLoadConversations()) {
			new LoadConversationsTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

		new LoadCampaignMessagesTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
