/*
 * Fetches branding for a single property or, when no property id is given, for a property group.
 * No progress is shown, and a network error gives null.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.theme.Branding;

import retrofit.RetrofitError;

import timber.log.Timber;

public class LoadBrandingTask extends BaseAsyncTask<Void, Void, Branding> {


	private final int propertyId;
	private final int groupId;

	public LoadBrandingTask(Context context, int propertyId, int groupId) {
		super(context, false);
		this.propertyId = propertyId;
		this.groupId = groupId;
	}


	@Override
	protected Branding doInBackground(Void... p) {
		Timber.d("Fetching branding");
		super.doInBackground(p);
		try {
			// A propertyId of 0 means none was given, so groupId is used. For example, (0, 5)
			// fetches the branding of group 5, while (3, 5) fetches property 3 and ignores the
			// group.
			if (propertyId != 0) {
				return RalvaRen.getApi().getBrandingForProperty(propertyId);
			} else {
				return RalvaRen.getApi().getBrandingForGroup(groupId);
			}
		} catch (RetrofitError e) {
			Timber.e(e, e.getMessage());
			return null;
		}
	}
}
