/*
 * Looks up hotels matching a group key and takes the first as the demo hotel, starting its
 * background image load off the UI thread. On the UI thread a null result shows a failure toast;
 * otherwise the onDemoHotelLoaded hook receives the preview.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.HotelPreview;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.util.List;

import com.nostra13.universalimageloader.core.ImageLoader;
import timber.log.Timber;
import unnamed.Toaster;

public class LoadDemoHotelTask extends BaseAsyncTask<Void, Void, HotelPreview> {

	private final String groupKey;

	public LoadDemoHotelTask(Context context, String groupKey) {
		super(context, true);
		this.groupKey = groupKey;
	}

	@Override
	protected HotelPreview doInBackground(Void... params) {
		super.doInBackground(params);
		try {
			List<HotelPreview> hotels = RalvaRen.getApi().getHotels(this.groupKey);
			Timber.d("demo hotel(s): %s", hotels);
			// An empty list counts as a failure and leads to the toast in onPostExecute.
			if (hotels.isEmpty()) {
				return null;
			}
			HotelPreview preview = hotels.get(0);
			// Starts an image load with no listener; only its caching side effect is used.
			ImageLoader.getInstance().loadImage(preview.getBackgroundUrl(), null);
			return preview;
		} catch (Exception e) {
			Timber.e(e, e.getMessage());
			return null;
		}
	}

	@Override
	protected void onPostExecute(HotelPreview result) {
		super.onPostExecute(result);

		if (result == null) {
			Toaster.makeText(R.string.fail_to_load_hotel).show(context);
		} else {
			onDemoHotelLoaded(result);
		}
	}

	// Hook for subclasses, called with the loaded demo hotel
	public void onDemoHotelLoaded(HotelPreview result) {

	}

}
