/*
 * Immutable Conversation value read from JSON through Gson's SerializedName keys, holding a
 * conversation id, its ticket id and a non-null list of messages. equals accepts any Conversation
 * and compares through its accessors, and hashCode mixes the same three values, so equal objects
 * share a hash.
 */
package com.ralvaren.android.models;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_Conversation extends Conversation {
    @SerializedName("id")
    private final int id;
    @SerializedName("ticketId")
    private final int ticketId;
    @SerializedName("messages")
    private final java.util.List<Message> messages;

    AutoParcelGson_Conversation(int id, int ticketId, java.util.List<Message> messages) {
        this.id = id;
        this.ticketId = ticketId;
        if (messages == null) {
            throw new NullPointerException("Null messages");
        }
        // The list is stored as given, not copied, so later changes by the caller show through
        // messages() and change equals and hashCode.
        this.messages = messages;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int ticketId() {
        return ticketId;
    }

    @Override
    public java.util.List<Message> messages() {
        return messages;
    }

    @Override
    public String toString() {
        return "Conversation{"
                + "getId=" + id + ", "
                + "ticketId=" + ticketId + ", "
                + "messages=" + messages
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Conversation subtype can be equal to this one, because the comparison goes through
        // its accessors rather than its fields.
        if (o instanceof Conversation) {
            Conversation that = (Conversation) o;
            return (this.id == that.getId())
                    && (this.ticketId == that.ticketId())
                    && (this.messages.equals(that.messages()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example with id 1: 1 times 1000003 is 1000003, and XOR 1 gives 1000002; the multiply and
        // XOR then repeat for ticketId and the list hash, wrapping on int overflow.
        int h = 1;
        h *= 1000003;
        h ^= this.id;
        h *= 1000003;
        h ^= this.ticketId;
        h *= 1000003;
        h ^= this.messages.hashCode();
        return h;
    }

}
