/*
 * Reads a ticket id and a reply flag from the intent and shows the stored ticket's header. It
 * fills a message list first from the stored conversation and then from LoadConversationTask.
 * Every conversation that reaches showConversation replaces the list, enables sending, and is
 * marked read in HotelDataStore, whether it came from the store, the load, or a sent message. send
 * posts the trimmed text with SendMessageTask to the current conversation's id and then shows the
 * conversation that comes back.
 */
package com.ralvaren.android.ui.ticketdetails;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.common.DateTextFormatter;
import com.ralvaren.android.models.Conversation;
import com.ralvaren.android.models.Message;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.network.LoadConversationTask;
import com.ralvaren.android.network.SendMessageTask;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import unnamed.HotelDataStore;

/**
 * A ticket and its conversation with the hotel, with a box to write to it. The stored
 * conversation shows at once and is then loaded again; what is shown is marked read. An empty
 * message is not sent. Opened to reply, the keyboard comes up for the message box.
 */
public class TicketDetailsActivity extends BaseActivity {
    private static final String EXTRA_TICKET_ID = "EXTRA_TICKET_ID";
    private static final String EXTRA_REPLY = "EXTRA_REPLY";

    private int ticketId;
    private boolean reply;
    private Conversation conversation;
    private ArrayAdapter<Message> messages;
    private EditText messageInput;
    private View sendButton;

    /**
     * @param reply true when the guest opens the ticket to answer a new message
     */
    public static Intent createIntent(Context context, int ticketId, boolean reply) {
        return new Intent(context, TicketDetailsActivity.class)
                .putExtra(EXTRA_TICKET_ID, ticketId)
                .putExtra(EXTRA_REPLY, reply);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Missing extras give ticket 0 and no reply.
        ticketId = intent.getIntExtra(EXTRA_TICKET_ID, 0);
        reply = intent.getBooleanExtra(EXTRA_REPLY, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_details);
        bindViews();
        setupToolbar();
        onToolbarLogoMissing();

        Ticket ticket = HotelDataStore.getInstance().getTicket(ticketId);
        // With no stored ticket, the header keeps the layout's defaults and the toolbar title is
        // not set, but the conversation still loads.
        if (ticket != null) {
            setToolbarTitle(ticket.getName());
            TextView status = findViewById(R.id.status_label);
            status.setText(ticket.getStatus().getValue());
            status.setBackgroundColor(ContextCompat.getColor(this, ticket.getStatusColorResId()));
            ((TextView) findViewById(R.id.info)).setText(ticket.getCreatedByOnInfo(this, getString(R.string.you)));
        }

        // Resource 0 is never inflated, because getView is overridden to inflate item_message
        // itself.
        messages = new ArrayAdapter<Message>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_message, parent, false);
                Message message = getItem(position);
                // A message without an author name is shown as the guest's own, under the you
                // string.
                String author = message.getAuthorName() != null ? message.getAuthorName() : getString(R.string.you);
                ((TextView) row.findViewById(R.id.messageFrom)).setText(author);
                ((TextView) row.findViewById(R.id.messageDate)).setText(DateTextFormatter.formatInfoDate(getContext(), message.getCreationDate()));
                ((TextView) row.findViewById(R.id.messageBody)).setText(message.text());
                return row;
            }
        };
        ((ListView) findViewById(R.id.list)).setAdapter(messages);

        messageInput = findViewById(R.id.edit_message);
        if (reply) {
            // Changed only when opened to reply; otherwise the window keeps its default soft input
            // mode.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        sendButton = findViewById(R.id.sendBtn);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        // The stored conversation shows first, so something is on screen while the load runs; a
        // null from the store changes nothing.
        showConversation(HotelDataStore.getInstance().getConversation(ticketId));
        new LoadConversationTask(this, ticketId) {
            @Override
            protected void onPostExecute(Conversation loaded) {
                // super runs first, so LoadConversationTask handles the result before the list is
                // redrawn.
                super.onPostExecute(loaded);
                showConversation(loaded);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A null conversation (none stored, or a failed load) leaves the one shown.
     */
    private void showConversation(Conversation loaded) {
        if (loaded == null) {
            return;
        }
        conversation = loaded;
        sendButton.setEnabled(true);
        // clear then addAll replaces the whole list, and ArrayAdapter redraws the ListView on each
        // change.
        messages.clear();
        messages.addAll(loaded.messages());
        // Marked read every time it is shown, including the stored copy before the load finishes.
        HotelDataStore.getInstance().markConversationRead(loaded);
    }

    private void send() {
        // Text of only spaces is trimmed to empty and rejected with an error on the input.
        String text = messageInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            messageInput.setError(getString(R.string.message_empty));
            return;
        }
        // Messages go to the conversation's own id, so sending is enabled once a conversation shows.
        new SendMessageTask(this, ticketId, conversation.getId(), text) {
            @Override
            protected void onPostExecute(Conversation sent) {
                super.onPostExecute(sent);
                // A null result means the send failed; the typed text stays in the box so the
                // guest can try again.
                if (sent != null) {
                    messageInput.setText(null);
                    // The returned conversation replaces the list, so the new message shows
                    // without another load.
                    showConversation(sent);
                } else {
                    Toast.makeText(TicketDetailsActivity.this, R.string.message_not_sent, Toast.LENGTH_LONG).show();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
