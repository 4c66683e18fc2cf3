/*
 * Enters a hotel on the server when the session is not already in it, then fetches that hotel's
 * full data and hands it to an optional listener on the UI thread. The background step compares
 * the requested id with the session's current hotel id. It calls enterHotel and posts
 * HotelEnteredEvent only when the two differ, and it always requests the full JSON afterwards.
 * onPostExecute passes the result to the listener, or null after a RetrofitError.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.network.api.AppAuthByHotelRequest;

import retrofit.RetrofitError;

import unnamed.HotelEnteredEvent;
import timber.log.Timber;
import de.greenrobot.event.EventBus;

public class EnterHotelTask extends BaseAsyncTask<Void, Void, Hotel> {

	public interface OnHotelLoadedListener {
		void onHotelLoaded(Hotel hotel);
	}

	private final int hotelId;
	private final OnHotelLoadedListener listener;

	public EnterHotelTask(Context context, int hotelId, OnHotelLoadedListener listener) {
		// Defaults showProgress to true.
		this(context, true, hotelId, listener);
	}

	public EnterHotelTask(Context context, boolean showProgress, int hotelId, OnHotelLoadedListener listener) {
		super(context, showProgress);
		this.hotelId = hotelId;
		this.listener = listener;
	}

	@Override
	protected Hotel doInBackground(Void... args) {
		super.doInBackground(args);
		Timber.d("Loading full JSON.");
		try {


			SessionStore session = SessionStore.getInstance();
			Integer currentHotelId = session.getCurrentHotelId();

			// Example: a current id of 12 with a requested id of 12 skips the enter call, while a
			// current id of null or 7 triggers it. The null check comes first so that
			// currentHotelId is only unboxed when set.
			boolean needLogin = currentHotelId == null || hotelId != currentHotelId;
			if (needLogin) {
				// Runs before getFullJson so that the full data fetched below belongs to the hotel
				// just entered.
				RalvaRen.getApi().enterHotel(new AppAuthByHotelRequest(hotelId));
				session.setInHotel(true);
				EventBus.getDefault().post(new HotelEnteredEvent());
			}

			Hotel hotel = RalvaRen.getApi().getFullJson();

			// Only keep the hotel when the guest does not still need to authenticate
			if (!hotel.isGuestAuthRequired() || session.isLoggedIn()) {
				RalvaRen.getInstance().setHotel(hotel);
			}

			// Returned even when it was not stored on the app instance, so the listener still
			// receives it.
			return hotel;
		} catch (RetrofitError e) {
			// A failure in either the enter call or the fetch ends here; if only the fetch failed,
			// setInHotel(true) has already run.
			Timber.e(e, "Failed to fetch hotel %d", hotelId);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Hotel result) {
		super.onPostExecute(result);
		// With no listener the result is dropped.
		if (this.listener != null) {
			this.listener.onHotelLoaded(result);
		}
	}
}
