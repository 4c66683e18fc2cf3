/*
 * Searches hotels near a location within the configured property group and returns the first
 * match, starting its background image load when it has a URL. When nothing matches, the location
 * is saved in preferences and null is returned. A network error also gives null but saves nothing.
 */
package com.ralvaren.android.network;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.AppConfig;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.models.HotelPreview;

import java.util.List;

import retrofit.RetrofitError;

import com.nostra13.universalimageloader.core.ImageLoader;
import timber.log.Timber;

public class SearchByLocationTask extends BaseAsyncTask<Void, Void, HotelPreview> {
	private Location location;

	public SearchByLocationTask(Context context, Location location) {
		super(context, false);
		this.location = location;
	}

	@Override
	protected HotelPreview doInBackground(Void... p) {
		super.doInBackground(p);
		try {

			List<HotelPreview> hotels = RalvaRen.getApi().searchByLocation(
					location.getLatitude(), location.getLongitude(),
					AppConfig.propertyGroupId);
			// Only the first hit is used; any later ones are ignored.
			if (!hotels.isEmpty()) {
				HotelPreview preview = hotels.get(0);
				final String url = preview.getBackgroundUrl();
				if (!TextUtils.isEmpty(url)) {
					ImageLoader.getInstance().loadImage(url, null);
				}
				return preview;
			}
			// Reached only on an empty result, never on a match or after an error.
			AppPreferences.LocationStore.save(location);
		} catch (RetrofitError e) {
			Timber.e(e, e.getMessage());
		}
		return null;
	}

}
