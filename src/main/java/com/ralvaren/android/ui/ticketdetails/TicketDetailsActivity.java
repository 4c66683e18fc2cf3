package com.ralvaren.android.ui.ticketdetails;

// SKELETON: replaced by the issue that writes this screen.
import android.content.Context;
import android.content.Intent;
import com.ralvaren.android.activities.BaseActivity;
public class TicketDetailsActivity extends BaseActivity {
    public static Intent createIntent(Context context, int ticketId, boolean flag) { return new Intent(context, TicketDetailsActivity.class); }
}
