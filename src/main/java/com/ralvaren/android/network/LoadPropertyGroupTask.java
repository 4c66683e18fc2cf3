/*
 * Fetches one property group by id, stores it in HotelDataStore and returns it. On a network error
 * it returns null and the store is not touched.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.PropertyGroup;

import retrofit.RetrofitError;

import unnamed.HotelDataStore;
import timber.log.Timber;

public class LoadPropertyGroupTask extends BaseAsyncTask<Void, Void, PropertyGroup> {

	private final int propertyGroupId;

	public LoadPropertyGroupTask(Context context, int propertyGroupId) {
		super(context, false);
		this.propertyGroupId = propertyGroupId;
	}

	@Override
	protected PropertyGroup doInBackground(Void... p) {
		super.doInBackground(p);
		try {
			PropertyGroup group = RalvaRen.getApi().getPropertyGroup(propertyGroupId);

			// Whatever the API returns, null included, replaces the stored group.
			HotelDataStore.getInstance().setPropertyGroup(group);

			return group;
		} catch (RetrofitError e) {
			Timber.e(e, e.getMessage());
			return null;
		}
	}
}
