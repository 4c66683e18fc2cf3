/*
 * Reads a message id from the intent and shows the stored message right away. On first creation it
 * starts two thread-pool tasks: one sends the delivery confirmation, and the other asks the server
 * to mark the message read before loading all campaign messages again. When that load finishes,
 * the message is shown again from HotelDataStore, which fills the screen if the message was not
 * stored at first. A recreated screen with saved state starts neither task, so each opening sends
 * them once.
 */
package com.ralvaren.android.ui.campaigns;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.network.SendConfirmationTask;
import com.ralvaren.android.network.api.CampaignMessage;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.util.List;

import retrofit.RetrofitError;
import timber.log.Timber;
import unnamed.HotelDataStore;
import unnamed.LoadCampaignMessagesTask;

/**
 * One campaign message. Opening it confirms its delivery and marks it read on the server; the
 * messages are then loaded again, so the stored one, and the badge, show it read.
 */
public class CampaignMessageViewActivity extends BaseActivity {
    private static final String EXTRA_CAMPAIGN_MESSAGE_ID = "EXTRA_CAMPAIGN_MESSAGE_ID";

    private int campaignMessageId;

    public static Intent createIntent(Context context, int campaignMessageId) {
        return new Intent(context, CampaignMessageViewActivity.class).putExtra(EXTRA_CAMPAIGN_MESSAGE_ID, campaignMessageId);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra gives id 0.
        campaignMessageId = intent.getIntExtra(EXTRA_CAMPAIGN_MESSAGE_ID, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_message);
        bindViews();
        setupToolbar();
        setToolbarTitle(getString(R.string.messages));
        showMessage();

        // savedInstanceState is null only on first creation, so rotating the screen does not send
        // the confirmation or the read mark again.
        if (savedInstanceState == null) {
            new SendConfirmationTask(campaignMessageId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // A message opened from its notification may not be stored yet; it shows once loaded.
            new LoadCampaignMessagesTask(this) {
                @Override
                protected List<CampaignMessage> doInBackground(Void... params) {
                    try {
                        // Runs on the background thread before the superclass loads the messages,
                        // so the reload comes after the read request. A RetrofitError is only
                        // logged, and the reload still happens.
                        RalvaRen.getApi().markMessageAsRead(campaignMessageId);
                    } catch (RetrofitError e) {
                        Timber.e(e, "Failed to mark campaign message %d read.", campaignMessageId);
                    }
                    return super.doInBackground(params);
                }

                @Override
                protected void onPostExecute(List<CampaignMessage> messages) {
                    // super runs first, so showMessage reads the store after
                    // LoadCampaignMessagesTask has handled the list.
                    super.onPostExecute(messages);
                    showMessage();
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void showMessage() {
        CampaignMessage message = HotelDataStore.getInstance().getCampaignMessage(campaignMessageId);
        // With no stored message, the title and body stay as the layout gives them.
        if (message != null) {
            ((TextView) findViewById(R.id.messageTitle)).setText(message.getTitle());
            ((TextView) findViewById(R.id.messageBody)).setText(message.getText());
        }
    }
}
