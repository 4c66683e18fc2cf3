/*
 * Holds one ticket's messages and counts over them by scanning every message id, so the list's
 * order never matters. Passing lastMessageId() back in as the last seen id makes
 * unreadMessageCount return 0.
 */
package com.ralvaren.android.models;

import java.util.List;

import unnamed.AutoParcelGson;

/**
 * The messages about one ticket.
 */
@AutoParcelGson
public abstract class Conversation implements AliceEntity {
    public abstract int ticketId();

    public abstract List<Message> messages();

    public boolean isEmpty() {
        return messages().isEmpty();
    }

    /**
     * Messages newer than the last one seen; -1 means none was seen, so all count.
     */
    public int unreadMessageCount(int lastSeenMessageId) {
        int count = 0;
        for (Message message : messages()) {
            // The comparison is strictly greater, so the last seen message itself is not counted:
            // ids 4, 7 and 9 with 7 seen give 1.
            if (message.getId() > lastSeenMessageId) {
                count++;
            }
        }
        return count;
    }

    /**
     * The highest message id, or -1 when there are no messages.
     */
    public int lastMessageId() {
        int last = -1;
        for (Message message : messages()) {
            last = Math.max(last, message.getId());
        }
        return last;
    }
}
