/*
 * Carries the unread message count Gson reads from the response's "count" member; a missing member
 * leaves it 0.
 */
package com.ralvaren.android.network.api;

import com.google.gson.annotations.SerializedName;

public class UnreadMessagesCountResponse {
    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }
}
