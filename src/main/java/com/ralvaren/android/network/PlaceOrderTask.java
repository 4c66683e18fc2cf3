/*
 * Places a menu order built from guest data and form fields, then fetches the created ticket by
 * the id the server returns. The result is wrapped in a TaskResult: a ticket on success, or null
 * with an optional error message. On success, onPostExecute stores the ticket and records the menu
 * id in a RecordStore transaction.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.AliceApi;
import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.data.GuestData;
import com.ralvaren.android.data.RecordStore;
import com.ralvaren.android.form.FormField;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.network.api.ErrorResponse;
import com.ralvaren.android.network.api.PlaceOrderRequest;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

import unnamed.HotelDataStore;
import timber.log.Timber;

public class PlaceOrderTask extends BaseAsyncTask<Void, Void, TaskResult<Ticket>> {

	private PlaceOrderRequest orderRequest;

	public PlaceOrderTask(Context context, GuestData guestData, FormField field, String message, ArrayList<FormField> additionalFields) {
		super(context, true);
		// Built once here and used again in onPostExecute to read the ordered menu's id.
		orderRequest = PlaceOrderRequest.from(guestData, field, message, additionalFields);
	}

	@Override
	protected TaskResult<Ticket> doInBackground(Void... params) {
		super.doInBackground(params);
		String errorMessage = null;
		try {
			AliceApi api = RalvaRen.getApi();
			// Two calls in sequence: placeMenuOrder returns an object whose id is used to fetch
			// the full ticket. A failure in either call goes to the catch.
			Ticket ticket = api.fetchTicket(api.placeMenuOrder(orderRequest).getId());
			return new TaskResult<Ticket>(ticket);
		} catch (RetrofitError retrofitError) {
			if (retrofitError.getKind() == RetrofitError.Kind.HTTP) {

				Response response = retrofitError.getResponse();
				Timber.e(retrofitError, "Unsuccessful HTTP request with code %d : %s", response.getStatus(), response.getReason());

				// Only a 406 supplies a message, taken from the first error in the parsed body.
				// Example: a 406 with two errors reports the first one's message, while a 500 or a
				// network failure reports none.
				if (response.getStatus() == 406) {
					ErrorResponse errors = ErrorResponse.fromRetrofitError(retrofitError);
					if (errors != null && errors.hasErrors()) {
						errorMessage = errors.getFirstError().getMessage();
					}
				}

			} else {
				Timber.e(retrofitError, "Failed to execute HTTP request");
			}

			// errorMessage stays null unless the 406 branch set it.
			return new TaskResult<Ticket>(null, errorMessage);
		}
	}

	@Override
	protected void onPostExecute(TaskResult<Ticket> result) {
		super.onPostExecute(result);

		// Failed results are not handled here.
		if (result.isSuccessful()) {

			HotelDataStore.getInstance().saveTicket(result.getValue());

			RecordStore store = new RecordStore(context);
			// The menu id write is placed between begin and commit.
			store.begin();
			store.addMenuId(orderRequest.getGuestMenuOrder().getMenu().getId());
			store.commit();
		}

	}
}
