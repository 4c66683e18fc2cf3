/*
 * Request body that carries a conversation id and a message text; Gson writes the id under the
 * JSON key "id".
 */
package com.ralvaren.android.network.api;

import com.google.gson.annotations.SerializedName;

public class AddMessageRequest {

    @SerializedName("id")
    private final int conversationId;
    private final String text;

    public AddMessageRequest(int conversationId, String text) {
        this.conversationId = conversationId;
        this.text = text;
    }
}
