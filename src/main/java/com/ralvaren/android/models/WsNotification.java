/*
 * WsNotification models a pushed notification whose raw type strings are mapped to the Type and
 * TicketType enums on each call. Unrecognised strings become OTHER rather than failing.
 */
package com.ralvaren.android.models;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class WsNotification
{
    private static final String REQUEST_UPDATE_TYPE = "RequestUpdate";
    private static final String HOTEL_UPDATE_TYPE = "HotelUpdate";
    private static final String TICKET_COMMENT_TYPE = "TicketComment";
    private static final String MIN_VERSION_UPDATE_TYPE = "MinVersionUpdate";
    private static final String TICKET_CREATED_BY_STAFF_TYPE = "GuestRequestCreatedByStaff";
    private static final String CAMPAIGN_TYPE = "Campaign";
    private static final String BRANDING_UPDATE_TYPE = "BrandingUpdate";
    // Ticket Type
    private static final String RESERVATION_TICKET_TYPE = "ReservationRequest";

    public abstract String text();
    public abstract boolean isHidden();
    public abstract long getId();

    public abstract int ticketId();


    abstract String ticketTypeRaw();
    public abstract boolean isTicketRejected();

    public abstract int campaignMessageId();

    abstract String typeRaw();
    /**
     * The raw type is re-read and re-mapped on every call. The server string "RequestUpdate"
     * becomes TICKET_UPDATE. Matching is case-sensitive, and a null raw type throws because of the
     * String switch.
     */
    public Type type()
    {
        switch (typeRaw())
        {
            case REQUEST_UPDATE_TYPE:
                return Type.TICKET_UPDATE;
            case HOTEL_UPDATE_TYPE:
                return Type.HOTEL_UPDATE;
            case TICKET_COMMENT_TYPE:
                return Type.TICKET_COMMENT;
            case MIN_VERSION_UPDATE_TYPE:
                return Type.MIN_VERSION_UPDATE;
            case TICKET_CREATED_BY_STAFF_TYPE:
                return Type.TICKET_CREATED_BY_STAFF;
            case CAMPAIGN_TYPE:
                return Type.CAMPAIGN;
            case BRANDING_UPDATE_TYPE:
                return Type.BRANDING_UPDATE;
            default:
                return Type.OTHER;
        }
    }


    /**
     * Only "ReservationRequest" is told apart from other ticket types. Any other value, including
     * other ticket types, gives OTHER.
     */
    public TicketType ticketType()
    {
        switch (ticketTypeRaw())
        {
            case RESERVATION_TICKET_TYPE:
                return TicketType.RESERVATION;
            default:
                return TicketType.OTHER;
        }
    }


    public enum Type
    {
        HOTEL_UPDATE,
        TICKET_COMMENT,
        TICKET_UPDATE,
        TICKET_CREATED_BY_STAFF,
        CAMPAIGN,
        MIN_VERSION_UPDATE,
        BRANDING_UPDATE,
        OTHER,
    }


    public enum TicketType
    {
        RESERVATION,
        OTHER,
    }

}
