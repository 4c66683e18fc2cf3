package com.ralvaren.android.network.api;

import unnamed.JsonKey;

public class AddMessageRequest {

    /**
     * The conversation id is sent under the key "id".
     */
    @JsonKey("id")
    private final int conversationId;
    private final String text;

    public AddMessageRequest(int conversationId, String text) {
        this.conversationId = conversationId;
        this.text = text;
    }
}
