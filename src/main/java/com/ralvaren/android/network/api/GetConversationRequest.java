/*
 * Body carrying a single int ticket id with no annotated JSON key.
 */
package com.ralvaren.android.network.api;

public class GetConversationRequest {

    private final int ticketId;

    public GetConversationRequest(int ticketId) {
        this.ticketId = ticketId;
    }
}
