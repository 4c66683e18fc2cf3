/*
 * Runs two calls in sequence in the background. It first adds the message to the conversation,
 * then reloads the conversation by ticket id and caches it in HotelDataStore. No onPostExecute
 * override exists here, so on the main thread only the base logging runs.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.AliceApi;
import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.Conversation;
import com.ralvaren.android.network.api.AddMessageRequest;
import com.ralvaren.android.network.api.GetConversationRequest;

import retrofit.RetrofitError;

import timber.log.Timber;
import unnamed.HotelDataStore;

/**
 * Posts a message to a conversation and returns it refreshed. No progress dialog is shown.
 */
public class SendMessageTask extends BaseAsyncTask<Void, Void, Conversation> {

    private int ticketId;
    private int conversationId;
    private String message;

    public SendMessageTask(Context context, int ticketId, int conversationId, String message) {
        super(context, false); // do not show progress dialog

        this.ticketId = ticketId;
        this.conversationId = conversationId;
        this.message = message;
    }

    @Override
    protected Conversation doInBackground(Void... params) {
        return sendMessage(params);
    }

    protected Conversation sendMessage(Void... params) {
        super.doInBackground(params);

        try {
            AliceApi api = RalvaRen.getApi();
            api.addMessage(conversationId, new AddMessageRequest(conversationId, message));
            // The refreshed conversation is fetched by ticketId, not by conversationId.
            Conversation conversation = api.getConversation(new GetConversationRequest(ticketId));
            // A null conversation is returned without being cached.
            if (conversation != null) {
                HotelDataStore.getInstance().saveConversation(conversation);
            }
            return conversation;
        } catch (RetrofitError e) {
            Timber.e(e, e.getMessage());
            // Null is also returned when the message was added but the reload failed.
            return null;
        }
    }
}
