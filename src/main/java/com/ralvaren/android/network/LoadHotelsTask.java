/*
 * Searches hotels by a free-text query with a progress indicator, starts loading each preview's
 * background image and returns the list. A network error yields null, which onPostExecute turns
 * into a failure toast. An empty list is returned as is and shows no toast.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.HotelPreview;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.util.List;

import retrofit.RetrofitError;

import com.nostra13.universalimageloader.core.ImageLoader;
import timber.log.Timber;
import unnamed.Toaster;

public class LoadHotelsTask extends BaseAsyncTask<Void, Void, List<HotelPreview>> {

	private String query;

	public LoadHotelsTask(Context context, String query) {
		super(context, true);
		this.query = query;
	}

	@Override
	protected List<HotelPreview> doInBackground(Void... p) {
		Timber.d("Fetching hotels");
		super.doInBackground(p);
		try {
			List<HotelPreview> previews = RalvaRen.getApi().getHotels(query);

			// The image loads are only started here; the method returns without waiting for them.
			for (HotelPreview hotel : previews) {
				ImageLoader.getInstance().loadImage(hotel.getBackgroundUrl(), null);
			}
			return previews;
		} catch (RetrofitError e) {
			Timber.e(e, e.getMessage());
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<HotelPreview> result) {
		super.onPostExecute(result);
		if (result == null) {
			Toaster.makeText(R.string.fail_to_load_list).show(context);
		}
	}

}
