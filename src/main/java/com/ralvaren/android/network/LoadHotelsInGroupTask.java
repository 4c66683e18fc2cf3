/*
 * Fetches the hotel previews of one property group, stores them in HotelDataStore and starts
 * loading each one's background image. A network error gives null and leaves the stored previews
 * unchanged.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.HotelPreview;

import java.util.List;

import retrofit.RetrofitError;

import unnamed.HotelDataStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import timber.log.Timber;

public class LoadHotelsInGroupTask extends BaseAsyncTask<Void, Void, List<HotelPreview>> {

	private final int groupId;

	public LoadHotelsInGroupTask(Context context, int groupId) {
		super(context, false);
		this.groupId = groupId;
	}

	@Override
	protected List<HotelPreview> doInBackground(Void... p) {
		Timber.d("Fetching hotels in group");
		super.doInBackground(p);
		try {

			List<HotelPreview> hotels = RalvaRen.getApi().getHotelsInGroup(groupId);
			// Stored before the image loads begin, so the store is already set if the loop fails.
			HotelDataStore.getInstance().setPreviews(hotels);

			// Every URL is passed on as is, empty or not, unlike SearchByLocationTask, which skips
			// empty URLs.
			for (HotelPreview hotel : hotels) {
				String url = hotel.getBackgroundUrl();
				Timber.i("Loading bg image: %s", url);
				ImageLoader.getInstance().loadImage(url, null);
			}
			return hotels;
		} catch (RetrofitError e) {
			Timber.e(e, e.getMessage());
			return null;
		}
	}

}
