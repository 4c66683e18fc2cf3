package com.ralvaren.android.ui.campaigns;

// SKELETON: replaced by the issue that writes this screen.
import android.content.Context;
import android.content.Intent;
import com.ralvaren.android.activities.BaseActivity;
public class CampaignMessageViewActivity extends BaseActivity {
    public static Intent createIntent(Context context, int campaignMessageId) { return new Intent(context, CampaignMessageViewActivity.class); }
}
