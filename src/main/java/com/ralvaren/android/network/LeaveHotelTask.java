/*
 * Tells the server the guest is leaving the current hotel, then cleans up local state on the UI
 * thread. When the server call succeeded, it schedules hotel notifications for the record store's
 * active hotel id. It also saves the session key under the session's current hotel id. In every
 * case it then clears the app's hotel and posts HotelLeftEvent.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.HotelSessionManager;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.data.RecordStore;

import retrofit.RetrofitError;

import unnamed.HotelLeftEvent;
import timber.log.Timber;
import de.greenrobot.event.EventBus;

public class LeaveHotelTask extends BaseAsyncTask<Void, Void, Boolean> {

	public LeaveHotelTask(Context context) {
		super(context, true, true);
	}

	@Override
	protected Boolean doInBackground(Void... p) {
		super.doInBackground(p);
		try {
			RalvaRen.getApi().leaveHotel();
			return true;
		} catch (RetrofitError e) {
			Timber.e(e, e.getMessage());
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean left) {
		super.onPostExecute(left);

		SessionStore session = SessionStore.getInstance();
		// Scheduling and saving run only after a successful leave call; on failure the app still
		// drops its hotel below.
		if (left) {
			AppPreferences.HotelNotifications.scheduleForHotel(RecordStore.query(context, new RecordStore.Query<Integer>() {
				@Override
				public Integer execute(RecordStore recordStore) {
					return recordStore.getActiveHotelId();
				}
			}));
			Integer hotelId = session.getCurrentHotelId();
			if (hotelId != null) {
				// Stores the current session key keyed by hotel id.
				HotelSessionManager.getInstance().saveHotelSession(hotelId, session.getSessionKey());
			} else {
				Timber.w("Should be inside hotel when leaving it");
			}
		}

		// Runs whatever the result, and before the event is posted, so HotelLeftEvent subscribers
		// already see no hotel.
		RalvaRen.getInstance().setHotel(null);

		EventBus.getDefault().post(new HotelLeftEvent());
	}
}
