/*
 * Immutable ticket record with two input paths: Gson fills the fields by their @SerializedName
 * keys, and the Parcel constructor reads fifteen values in writeToParcel's order and passes them
 * to the public constructor. Five references are mandatory: status, creationDate, ticketType,
 * lastStatusChangedDate and workflowState. The nested guest menu order, guest service request,
 * inventory item and the text fields may be null. Each nested model must be storable through
 * Parcel.writeValue for parcelling to succeed.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvaren.android.models.inventory.InventoryItem;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_Ticket extends Ticket {

    /**
     * Null checks run in parameter order, so when several required values are missing the
     * exception names the first one; for example, status is reported before creationDate. Most
     * messages use accessor names, so a missing creationDate reads "Null getCreationDate", while
     * ticketType and workflowState use their plain names.
     */
    AutoParcelGson_Ticket(
            int id,
            Integer sortIndex,
            int facilityId,
            String specialInfo,
            KeyValue status,
            Date creationDate,
            String approvedComment,
            KeyValue ticketType,
            String otherName,
            GuestMenuOrder guestMenuOrder,
            GuestServiceRequest guestServiceRequest,
            InventoryItem inventoryItem,
            String createdBy,
            Date lastStatusChangedDate,
            WorkflowState workflowState) {
        this.id = id;
        this.sortIndex = sortIndex;
        this.facilityId = facilityId;
        this.specialInfo = specialInfo;
        if (status == null) {
            throw new NullPointerException("Null getStatus");
        }
        this.status = status;
        if (creationDate == null) {
            throw new NullPointerException("Null getCreationDate");
        }
        this.creationDate = creationDate;
        this.approvedComment = approvedComment;
        if (ticketType == null) {
            throw new NullPointerException("Null ticketType");
        }
        this.ticketType = ticketType;
        this.otherName = otherName;
        this.guestMenuOrder = guestMenuOrder;
        this.guestServiceRequest = guestServiceRequest;
        this.inventoryItem = inventoryItem;
        this.createdBy = createdBy;
        if (lastStatusChangedDate == null) {
            throw new NullPointerException("Null getLastStatusChangedDate");
        }
        this.lastStatusChangedDate = lastStatusChangedDate;
        if (workflowState == null) {
            throw new NullPointerException("Null workflowState");
        }
        this.workflowState = workflowState;
    }

    @SerializedName("id")
    private final int id;

    @Override
    public int getId() {
        return id;
    }

    @SerializedName("sortIndex")
    private final Integer sortIndex;

    @Override
    public Integer getSortIndex() {
        return sortIndex;
    }

    @SerializedName("facilityId")
    private final int facilityId;

    @Override
    public int getFacilityId() {
        return facilityId;
    }

    @SerializedName("specialInfo")
    private final String specialInfo;

    @Override
    public String getSpecialInfo() {
        return specialInfo;
    }

    @SerializedName("status")
    private final KeyValue status;

    @Override
    public KeyValue getStatus() {
        return status;
    }

    /**
     * Gson reads this from the "dateCreated" key, so the JSON key and the Java name differ.
     */
    @SerializedName("dateCreated")
    private final Date creationDate;

    @Override
    public Date getCreationDate() {
        return creationDate;
    }

    @SerializedName("approvedComment")
    private final String approvedComment;

    @Override
    public String getApprovedComment() {
        return approvedComment;
    }

    @SerializedName("ticketType")
    private final KeyValue ticketType;

    /**
     * Package-private, so code outside this package cannot read the raw ticket type through this
     * accessor.
     */
    @Override
    KeyValue ticketType() {
        return ticketType;
    }

    @SerializedName("otherName")
    private final String otherName;

    @Override
    public String getOtherName() {
        return otherName;
    }

    @SerializedName("guestMenuOrder")
    private final GuestMenuOrder guestMenuOrder;

    @Override
    public GuestMenuOrder getGuestMenuOrder() {
        return guestMenuOrder;
    }

    @SerializedName("guestServiceRequest")
    private final GuestServiceRequest guestServiceRequest;

    @Override
    public GuestServiceRequest getGuestServiceRequest() {
        return guestServiceRequest;
    }

    @SerializedName("inventoryItem")
    private final InventoryItem inventoryItem;

    @Override
    public InventoryItem getInventoryItem() {
        return inventoryItem;
    }

    @SerializedName("createdBy")
    private final String createdBy;

    /**
     * Package-private like ticketType(), so createdBy is readable only within this package.
     */
    @Override
    String createdBy() {
        return createdBy;
    }

    @SerializedName("lastStatusChangedDate")
    private final Date lastStatusChangedDate;

    @Override
    public Date getLastStatusChangedDate() {
        return lastStatusChangedDate;
    }

    @SerializedName("workflowState")
    private final WorkflowState workflowState;

    @Override
    public WorkflowState workflowState() {
        return workflowState;
    }

    @Override
    public String toString() {
        return "Ticket{"
                + "getId=" + id
                + ", getSortIndex=" + sortIndex
                + ", getFacilityId=" + facilityId
                + ", getSpecialInfo=" + specialInfo
                + ", getStatus=" + status
                + ", getCreationDate=" + creationDate
                + ", getApprovedComment=" + approvedComment
                + ", ticketType=" + ticketType
                + ", getOtherName=" + otherName
                + ", getGuestMenuOrder=" + guestMenuOrder
                + ", getGuestServiceRequest=" + guestServiceRequest
                + ", getInventoryItem=" + inventoryItem
                + ", createdBy=" + createdBy
                + ", getLastStatusChangedDate=" + lastStatusChangedDate
                + ", workflowState=" + workflowState
                + "}";
    }

    /**
     * Android reads this CREATOR to rebuild tickets; createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<AutoParcelGson_Ticket> CREATOR =
            new Parcelable.Creator<AutoParcelGson_Ticket>() {
        @Override
        public AutoParcelGson_Ticket createFromParcel(Parcel in) {
            return new AutoParcelGson_Ticket(in);
        }

        @Override
        public AutoParcelGson_Ticket[] newArray(int size) {
            return new AutoParcelGson_Ticket[size];
        }
    };

    /**
     * id and facilityId were written as boxed ints, so they read back non-null and unbox safely,
     * while sortIndex stays an Integer that may be null. The two Dates are Serializable, so Parcel
     * stores them through Java serialization and returns new Date objects. All values then pass
     * through the public constructor, so a parcel holding null for a required field throws there.
     */
    private AutoParcelGson_Ticket(Parcel in) {
        this(
                ((java.lang.Integer) in.readValue(CL)).intValue(),
                (java.lang.Integer) in.readValue(CL),
                ((java.lang.Integer) in.readValue(CL)).intValue(),
                (java.lang.String) in.readValue(CL),
                (KeyValue) in.readValue(CL),
                (java.util.Date) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (KeyValue) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (GuestMenuOrder) in.readValue(CL),
                (GuestServiceRequest) in.readValue(CL),
                (InventoryItem) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (java.util.Date) in.readValue(CL),
                (WorkflowState) in.readValue(CL)
        );
    }

    /**
     * Passed to readValue so Parcel can load application classes such as KeyValue, GuestMenuOrder
     * or WorkflowState.
     */
    private static final ClassLoader CL =
            AutoParcelGson_Ticket.class.getClassLoader();

    /**
     * This order is the wire format and must match the Parcel constructor. For example, swapping
     * the specialInfo and approvedComment writes would silently exchange those two strings,
     * because both slots are Strings. Swapping status and creationDate would instead fail on the
     * KeyValue cast.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(sortIndex);
        dest.writeValue(facilityId);
        dest.writeValue(specialInfo);
        dest.writeValue(status);
        dest.writeValue(creationDate);
        dest.writeValue(approvedComment);
        dest.writeValue(ticketType);
        dest.writeValue(otherName);
        dest.writeValue(guestMenuOrder);
        dest.writeValue(guestServiceRequest);
        dest.writeValue(inventoryItem);
        dest.writeValue(createdBy);
        dest.writeValue(lastStatusChangedDate);
        dest.writeValue(workflowState);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
