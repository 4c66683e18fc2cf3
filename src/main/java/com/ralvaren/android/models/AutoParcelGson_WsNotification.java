/*
 * Immutable notification message that Gson parses from JSON keys such as "type", "ticket", "hide"
 * and "ticketType". Three strings are required: typeRaw, text and ticketTypeRaw. Because of that,
 * equals and hashCode dereference them without null checks. The raw type strings are exposed only
 * through package-private accessors, and the class does no Parcel reading or writing.
 */
package com.ralvaren.android.models;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_WsNotification extends WsNotification {

    AutoParcelGson_WsNotification(
            long id,
            String typeRaw,
            int ticketId,
            int campaignMessageId,
            String text,
            boolean isHidden,
            boolean isTicketRejected,
            String ticketTypeRaw) {
        this.id = id;
        if (typeRaw == null) {
            throw new NullPointerException("Null typeRaw");
        }
        this.typeRaw = typeRaw;
        this.ticketId = ticketId;
        this.campaignMessageId = campaignMessageId;
        if (text == null) {
            throw new NullPointerException("Null text");
        }
        this.text = text;
        this.isHidden = isHidden;
        this.isTicketRejected = isTicketRejected;
        if (ticketTypeRaw == null) {
            throw new NullPointerException("Null ticketTypeRaw");
        }
        this.ticketTypeRaw = ticketTypeRaw;
    }

    @SerializedName("id")
    private final long id;

    @Override
    public long getId() {
        return id;
    }

    @SerializedName("type")
    private final String typeRaw;

    @Override
    String typeRaw() {
        return typeRaw;
    }

    /**
     * The JSON key is "ticket", and it maps to this int id.
     */
    @SerializedName("ticket")
    private final int ticketId;

    @Override
    public int ticketId() {
        return ticketId;
    }

    @SerializedName("campaignMessageId")
    private final int campaignMessageId;

    @Override
    public int campaignMessageId() {
        return campaignMessageId;
    }

    @SerializedName("text")
    private final String text;

    @Override
    public String text() {
        return text;
    }

    @SerializedName("hide")
    private final boolean isHidden;

    @Override
    public boolean isHidden() {
        return isHidden;
    }

    @SerializedName("ticketRejected")
    private final boolean isTicketRejected;

    @Override
    public boolean isTicketRejected() {
        return isTicketRejected;
    }

    @SerializedName("ticketType")
    private final String ticketTypeRaw;

    @Override
    String ticketTypeRaw() {
        return ticketTypeRaw;
    }

    @Override
    public String toString() {
        return "WsNotification{"
                + "getId=" + id
                + ", typeRaw=" + typeRaw
                + ", ticketId=" + ticketId
                + ", campaignMessageId=" + campaignMessageId
                + ", text=" + text
                + ", isHidden=" + isHidden
                + ", isTicketRejected=" + isTicketRejected
                + ", ticketTypeRaw=" + ticketTypeRaw
                + "}";
    }

    /**
     * Compares against any WsNotification through its accessors, including the package-private
     * raw-type accessors, so both sides must have non-null strings or the comparison throws.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WsNotification) {
            WsNotification that = (WsNotification) o;
            return (this.id == that.getId())
                    && (this.typeRaw.equals(that.typeRaw()))
                    && (this.ticketId == that.ticketId())
                    && (this.campaignMessageId == that.campaignMessageId())
                    && (this.text.equals(that.text()))
                    && (this.isHidden == that.isHidden())
                    && (this.isTicketRejected == that.isTicketRejected())
                    && (this.ticketTypeRaw.equals(that.ticketTypeRaw()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // (id >>> 32) ^ id folds the high 32 bits into the low ones, and the compound ^= narrows
        // the result to int. For example, id 0x100000002 has high part 1 and low part 2, giving 1
        // ^ 2 = 3.
        h ^= (this.id >>> 32) ^ this.id;
        h *= 1000003;
        h ^= this.typeRaw.hashCode();
        h *= 1000003;
        h ^= this.ticketId;
        h *= 1000003;
        h ^= this.campaignMessageId;
        h *= 1000003;
        h ^= this.text.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the same values Boolean.hashCode uses for true and false.
        h ^= this.isHidden ? 1231 : 1237;
        h *= 1000003;
        h ^= this.isTicketRejected ? 1231 : 1237;
        h *= 1000003;
        h ^= this.ticketTypeRaw.hashCode();
        return h;
    }
}
