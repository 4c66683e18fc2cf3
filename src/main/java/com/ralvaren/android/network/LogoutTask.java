/*
 * Tells the server to log the guest out with the session token, then clears local state on the UI
 * thread. A failed server call is only logged. Either way, the notification preferences for the
 * active hotel, all shown notifications and the session are cleared, and LoginStateEvent(false) is
 * posted last.
 */
package com.ralvaren.android.network;

import android.app.NotificationManager;
import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.data.RecordStore;
import com.ralvaren.android.network.api.CheckoutRequest;

import retrofit.RetrofitError;

import unnamed.LoginStateEvent;
import timber.log.Timber;
import de.greenrobot.event.EventBus;

public class LogoutTask extends BaseAsyncTask<Void, Void, Void> {

	public LogoutTask(Context context) {
		super(context, false, true);
	}


	@Override
	protected Void doInBackground(Void... params) {
		super.doInBackground(params);

		try {
			// The token is read here, before onPostExecute calls clearSession.
			RalvaRen.getApi().logout(new CheckoutRequest(SessionStore.getInstance().getToken()));
		} catch (RetrofitError e) {
			Timber.e(e, e.getMessage());
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
		super.onPostExecute(unused);

		// The active hotel id comes from the record store, not the session, so it can be read
		// whatever state the session is in.
		Integer hotelId = RecordStore.query(context, new RecordStore.Query<Integer>() {
			@Override
			public Integer execute(RecordStore recordStore) {
				return recordStore.getActiveHotelId();
			}
		});
		AppPreferences.HotelNotifications.clearForHotel(hotelId);

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();

		// Runs before the event is posted, so LoginStateEvent subscribers see the session already
		// cleared.
		SessionStore.getInstance().clearSession();

		EventBus.getDefault().post(new LoginStateEvent(false));
	}
}
