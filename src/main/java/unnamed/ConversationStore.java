/*
 * Reservation, ticket and conversation files are named from SessionStore's current hotel id, while
 * the last-seen mapping and campaign messages each use one shared file name. Getters read through
 * the inherited load, with createEmpty() or an empty SparseIntArray as the default and null for
 * the reservation. Mutators change the in-memory copy, rewrite the whole file and post an EventBus
 * event. Unread counts measure each conversation against the last message id stored for it in the
 * last-seen mapping, optionally adding unread campaign messages.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import de.greenrobot.event.EventBus;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.util.SparseIntArray;

import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.models.Conversation;
import com.ralvaren.android.models.Reservation;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.network.api.CampaignMessage;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds tickets, conversations, reservation, last-seen ids and campaign messages as JSON files.
 * Each is loaded on first access and then kept in memory until the files are deleted.
 */
class ConversationStore extends BaseStore {

    /**
     * Anonymous TypeToken subclasses keep the generic arguments at runtime, which Gson needs to
     * rebuild maps of model objects.
     */
    private static final TypeToken<Map<Integer, Ticket>> ticketsType = new TypeToken<Map<Integer, Ticket>>() {
    };
    private static final TypeToken<Map<Integer, Conversation>> conversationsType = new TypeToken<Map<Integer, Conversation>>() {
    };
    private static final TypeToken<Map<Integer, CampaignMessage>> campaignType = new TypeToken<Map<Integer, CampaignMessage>>() {
    };
    private static final TypeToken<Reservation> reservationType = new TypeToken<Reservation>() {};
    /**
     * Supplies the current hotel id that three of the file names embed.
     */
    private final SessionStore prefs;
    /**
     * Each field stays null until its getter first loads it; once filled, it is not reloaded when
     * the current hotel id changes, and clear() resets all of them except campaignMessages.
     */
    private Map<Integer, Ticket> tickets;
    private Map<Integer, Conversation> conversations;
    private SparseIntArray lastSeenMapping;
    private Map<Integer, CampaignMessage> campaignMessages;
    private Reservation reservation;

    ConversationStore(Context context, Gson parser, SessionStore prefs) {
        super(context, parser);
        this.prefs = prefs;
    }

    /* RESERVATION */

    private String reservationFileName() {
        // For hotel id 42 this yields reservation42.json; Locale.US keeps the digits ASCII
        // whatever the device locale.
        return String.format(Locale.US, "reservation%d.json", prefs.getCurrentHotelId());
    }

    private synchronized Reservation loadReservation() {
        // With null as the default, getReservation loads again on every call until a non-null
        // reservation is held.
        return load(reservationFileName(), reservationType, null);
    }

    private synchronized void saveReservation() {
        save(reservationFileName(), reservation);
        EventBus.getDefault().post(new ReservationChangedEvent());
    }

    Reservation getReservation() {
        if (reservation == null) {
            reservation = loadReservation();
        }
        return reservation;
    }

    void setReservation(Reservation reservation) {
        this.reservation = reservation;
        saveReservation();
    }

    /* TICKETS */

    private String ticketsFileName() {
        return String.format(Locale.US, "tickets%d.json", prefs.getCurrentHotelId());
    }

    private synchronized Map<Integer, Ticket> loadTickets() {
        return load(ticketsFileName(), ticketsType, createEmpty());
    }

    private synchronized void saveTickets() {
        save(ticketsFileName(), tickets);
        EventBus.getDefault().post(new BadgeChangedEvent());
    }

    private Map<Integer, Ticket> getTickets() {
        if (tickets == null) {
            tickets = loadTickets();
        }
        return tickets;
    }

    void setTickets(List<Ticket> list) {
        // Replaces the whole map, so tickets absent from list are dropped before the file is
        // rewritten.
        tickets = ListUtils.toMap(list);
        saveTickets();
    }

    Ticket getTicket(int id) {
        return getTickets().get(id);
    }

    void saveTicket(Ticket ticket) {
        // Inserts or replaces by id, then rewrites every ticket, not just this one.
        getTickets().put(ticket.getId(), ticket);
        saveTickets();
    }

    List<Ticket> findTickets(final Function1<Ticket, Boolean> predicate) {
        // Returns a new list of the stored tickets the predicate accepts, in the map's iteration
        // order.
        return CollectionsKt.filter(getTickets().values(), predicate);
    }

    /* CONVERSATIONS */

    private String conversationsFileName() {
        return String.format(Locale.US, "conversations%d.json", prefs.getCurrentHotelId());
    }

    private synchronized Map<Integer, Conversation> loadConversations() {
        return load(conversationsFileName(), conversationsType, createEmpty());
    }

    private synchronized void saveConversations() {
        save(conversationsFileName(), conversations);
        EventBus.getDefault().post(new CartChangedEvent());
    }

    /**
     * One file for all hotels, keyed by conversation id and holding the last message id seen.
     */
    private SparseIntArray loadLastSeenMapping() {
        return load("conv2LastSeenMapping.json", new TypeToken<SparseIntArray>() {
        }, new SparseIntArray());
    }

    private void saveLastSeenMapping() {
        save("conv2LastSeenMapping.json", lastSeenMapping);
        EventBus.getDefault().post(new LastSeenChangedEvent());
    }

    private SparseIntArray getLastSeenMapping() {
        if (lastSeenMapping == null) {
            lastSeenMapping = loadLastSeenMapping();
        }
        return lastSeenMapping;
    }

    private Map<Integer, Conversation> getConversations() {
        if (conversations == null) {
            conversations = loadConversations();
        }
        return conversations;
    }

    Conversation getConversation(int ticketId) {
        return getConversations().get(ticketId);
    }

    void setConversations(List<Conversation> list) {
        // Keyed by ticketId, unlike the last-seen mapping; if two conversations share a ticketId,
        // the later one in list wins.
        conversations = CollectionsKt.associateBy(list, new Function1<Conversation, Integer>() {
            @Override
            public Integer invoke(Conversation conversation) {
                return conversation.ticketId();
            }
        });
        saveConversations();
    }

    void saveConversation(Conversation conversation) {
        getConversations().put(conversation.ticketId(), conversation);
        saveConversations();
    }

    /* DERIVED */

    int countOpenTickets(List<Ticket> tickets) {
        int count = 0;
        // Works on the list passed in rather than the stored tickets; an empty list gives 0.
        for (Ticket ticket : tickets) {
            if (!ticket.isStatusTerminal()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns at the first ticket whose stored conversation exists and is not empty; tickets
     * without one are skipped.
     */
    boolean hasConversations(List<Ticket> tickets) {
        for (Ticket ticket : tickets) {
            Conversation conversation = getConversation(ticket.getId());
            if (conversation != null && !conversation.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums unread messages over the given tickets' conversations, looked up by ticket id; a ticket
     * with no stored conversation adds nothing.
     */
    int countUnreadMessages(List<Ticket> tickets) {
        int count = 0;
        for (Ticket ticket : tickets) {
            Conversation conversation = getConversation(ticket.getId());
            if (conversation != null) {
                count += getUnreadMessageCount(conversation);
            }
        }
        return count;
    }

    /**
     * Unlike countUnreadMessages, this covers every stored conversation, plus unread campaign
     * messages when asked.
     */
    int getUnreadCount(boolean includeCampaignMessages) {
        int unread = includeCampaignMessages ? countUnreadCampaignMessages() : 0;
        for (Conversation conversation : getConversations().values()) {
            unread += getUnreadMessageCount(conversation);
        }
        return unread;
    }

    int getUnreadMessageCount(Conversation conversation) {
        // -1 when no message of this conversation has been seen yet
        return conversation.unreadMessageCount(getLastSeenMapping().get(conversation.getId(), -1));
    }

    void markConversationRead(Conversation conversation) {
        // Records the conversation's last message id as seen, so the next getUnreadMessageCount
        // passes that id instead of -1.
        getLastSeenMapping().put(conversation.getId(), conversation.lastMessageId());
        saveLastSeenMapping();
    }

    @Override
    boolean clear() {
        // The copies in memory go with their files, so the next read loads what is stored.
        tickets = null;
        conversations = null;
        lastSeenMapping = null;
        reservation = null;
        boolean cleared = true;
        // Every delete runs because &= does not short-circuit, and the result is true only if all
        // four succeed. Names use the hotel id current at this call, and the campaign message file
        // is not deleted.
        cleared &= delete(ticketsFileName());
        cleared &= delete(conversationsFileName());
        cleared &= delete("conv2LastSeenMapping.json");
        cleared &= delete(reservationFileName());
        return cleared;
    }

    /* CAMPAIGN MESSAGES */

    int countUnreadCampaignMessages() {
        // Counts stored campaign messages whose isRead() is false; with none stored the result is
        // 0.
        return CollectionsKt.count(getCampaignMessages().values(), new Function1<CampaignMessage, Boolean>() {
            @Override
            public Boolean invoke(CampaignMessage cm) {
                return !cm.isRead();
            }
        });
    }

    private synchronized Map<Integer, CampaignMessage> loadCampaignMessages() {
        return load("campaignMessages.json", campaignType, createEmpty());
    }

    private synchronized void saveCampaignMessages() {
        save("campaignMessages.json", campaignMessages);
        EventBus.getDefault().post(new CartChangedEvent());
    }

    Map<Integer, CampaignMessage> getCampaignMessages() {
        if (campaignMessages == null) {
            campaignMessages = loadCampaignMessages();
        }
        return campaignMessages;
    }

    void setCampaignMessages(List<CampaignMessage> list) {
        // Replaces all campaign messages at once, as setTickets does for tickets.
        campaignMessages = ListUtils.toMap(list);
        saveCampaignMessages();
    }

    CampaignMessage getCampaignMessage(int id) {
        return getCampaignMessages().get(id);
    }

    void saveCampaignMessage(CampaignMessage cm) {
        // Inserts or replaces by id and rewrites the whole file.
        getCampaignMessages().put(cm.getId(), cm);
        saveCampaignMessages();
    }
}
