/*
 * Ticket is a parcelable model for a guest ticket whose abstract getters are filled from JSON,
 * with helpers that turn its raw status and type keys into display values. getName picks the name
 * from the menu order or service request by ticket type. isStatusTerminal and getStatusColorResId
 * both switch on getStatus().getKey(), so the status constants must agree between them. The date
 * helpers pass creation or status-change dates to DateTextFormatter for list and info text.
 */
package com.ralvaren.android.models;

import android.content.Context;
import android.os.Parcelable;

import com.ralvaren.android.common.DateTextFormatter;
import com.ralvaren.android.models.inventory.InventoryItem;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.util.Date;

import unnamed.AutoParcelGson;
import unnamed.StringDefaults;

@AutoParcelGson
public abstract class Ticket extends AliceSortableEntity<Ticket> implements Parcelable
{
    /**
     * Finished, Rejected and Expired form the terminal set: isStatusTerminal returns true for
     * exactly these, and they share the closed background colour.
     */
    private static final String STATUS_FINISHED = "Finished";
    private static final String STATUS_REJECTED = "Rejected";
    private static final String STATUS_EXPIRED = "Expired";

    private static final String STATUS_NEW = "New";
    private static final String STATUS_PROCESSING = "Processing";
    private static final String STATUS_TRANSFERRED = "Transferred";
    private static final String STATUS_APPROVED = "Approved";
    private static final String STATUS_IN_PROGRESS = "InProgress";

    public static final String TYPE_INVENTORY_ITEM = "InventoryItem";
    public static final String TYPE_MENU_ORDER = "MenuOrder";
    public static final String TYPE_SERVICE_REQ = "ServiceRequest";


    public abstract int getFacilityId();
    public abstract Date getCreationDate();
    public abstract Date getLastStatusChangedDate();

    abstract String createdBy();
    /**
     * The creator text falls back to defaultText through StringDefaults.orDefault, so callers pick
     * their own placeholder.
     */
    public String getCreatedBy(String defaultText)
    {
        return StringDefaults.orDefault(createdBy(), defaultText);
    }
    public abstract KeyValue getStatus();

    public abstract String getOtherName();
    public abstract String getSpecialInfo();
    /**
     * A menu ticket takes the menu name and any other type takes the service name, so an
     * inventory-item ticket with no service request falls through to getOtherName. Each branch
     * uses getOtherName when its linked order or request is null.
     */
    public String getName()
    {
        if(isMenu())
        {
            return (getGuestMenuOrder() == null ? getOtherName() : getGuestMenuOrder().getMenuName());
        }else
        {
            return (getGuestServiceRequest() == null ? getOtherName() : getGuestServiceRequest().getServiceName());
        }
    }

    public abstract GuestServiceRequest getGuestServiceRequest();
    public abstract GuestMenuOrder getGuestMenuOrder();
    public abstract InventoryItem getInventoryItem();
    abstract KeyValue ticketType();
    public String getTicketType()
    {
        return ticketType().getKey();
    }

    /**
     * The type key is compared with equals on the constant, so a null key gives false here, but
     * ticketType() itself must not be null.
     */
    public boolean isMenu()
    {
        return TYPE_MENU_ORDER.equals(ticketType().getKey());
    }

    public boolean isStatusTerminal()
    {
        String status = getStatus().getKey();
        // A switch on a String throws NullPointerException for a null key, so the status key must
        // be non-null.
        switch (status)
        {
            case STATUS_FINISHED:
            case STATUS_REJECTED:
            case STATUS_EXPIRED:
                return true;

            default:
                return false;
        }
    }

    public int getStatusColorResId()
    {
        String status = getStatus().getKey();
        // New and Processing share one colour and every terminal status shares another. An
        // unrecognised key such as "OnHold" falls to the default and returns black rather than
        // failing.
        switch (status)
        {
            case STATUS_NEW:
            case STATUS_PROCESSING:
                return R.color.new_ticket_background;

            case STATUS_TRANSFERRED:
                return R.color.transferred_ticket_background;

            case (STATUS_APPROVED):
                return R.color.approved_ticket_background;

            case STATUS_IN_PROGRESS:
                return R.color.inprogress_ticket_background;

            case STATUS_FINISHED:
            case STATUS_REJECTED:
            case STATUS_EXPIRED:
                return R.color.closed_ticket_background;

            default:
                return R.color.black;
        }
    }

    public String getCreationDateText(Context context)
    {
        return DateTextFormatter.formatDate(context, getCreationDate());
    }

    public String getTimeSinceCreationText()
    {
        return DateTextFormatter.getTimeSince(getCreationDate()).toString();
    }

    public String getTimeSinceStatusChangedText()
    {
        return DateTextFormatter.getTimeSince(getLastStatusChangedDate()).toString();
    }

    /**
     * defaultText is passed to getCreatedBy, so it appears in place of the creator when createdBy()
     * gives nothing.
     */
    public String getCreatedByOnInfo(Context context, String defaultText)
    {
        // The format string takes two arguments, in this order: the creator text, then the
        // creation date formatted for the info line.
        return context.getString(R.string.ticket_created_info_fmt, getCreatedBy(defaultText), DateTextFormatter.formatInfoDate(context, getCreationDate()));
    }

    public abstract WorkflowState workflowState();

    public abstract String getApprovedComment();
}
