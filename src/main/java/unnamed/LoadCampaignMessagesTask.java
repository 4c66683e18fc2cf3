/*
 * A background task that loads campaign messages from the API and hands them to HotelDataStore.
 */
package unnamed;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.network.BaseAsyncTask;
import com.ralvaren.android.network.api.CampaignMessage;

import java.util.List;

import retrofit.RetrofitError;
import timber.log.Timber;

/**
 * Fetches the hotel's campaign messages and stores them; on failure the stored ones stay.
 */
public class LoadCampaignMessagesTask extends BaseAsyncTask<Void, Void, List<CampaignMessage>> {
    public LoadCampaignMessagesTask(Context context) {
        super(context, false);
    }

    @Override
    protected List<CampaignMessage> doInBackground(Void... params) {
        super.doInBackground(params);
        try {
            List<CampaignMessage> messages = RalvaRen.getApi().getCampaignMessages();
            // Stored before returning, so the store already holds the new messages when the result
            // is delivered.
            HotelDataStore.getInstance().setCampaignMessages(messages);
            return messages;
        } catch (RetrofitError e) {
            Timber.e(e, "Failed to load campaign messages.");
            // Null tells the caller the load failed; the store isn't touched.
            return null;
        }
    }
}
