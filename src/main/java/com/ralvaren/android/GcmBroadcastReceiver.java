/*
 * Passes every broadcast intent unchanged, with the receiver's context, to
 * GcmIntentService.enqueue; the receiver does no filtering or work itself.
 */
package com.ralvaren.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the pushes the push system broadcasts and hands each to GcmIntentService.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GcmIntentService.enqueue(context, intent);
    }
}
