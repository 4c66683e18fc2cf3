/*
 * Serves hotel data to the app. Previews, property group, branding and per-hotel details are read
 * from stored JSON files, falling back to bundled asset files when nothing is stored and a hotel
 * selection exists. Facility, inventory and item-type lookups walk the current hotel's object
 * tree. Reservation, ticket, conversation and campaign calls pass through to a ConversationStore
 * that owns their files. Setters for the property group and previews post EventBus events after
 * saving, so views can refresh.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import de.greenrobot.event.EventBus;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.HotelLoader;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.models.Conversation;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.HotelBase;
import com.ralvaren.android.models.HotelPreview;
import com.ralvaren.android.models.PropertyGroup;
import com.ralvaren.android.models.Reservation;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.models.inventory.Inventory;
import com.ralvaren.android.models.inventory.InventoryItem;
import com.ralvaren.android.models.inventory.InventoryItemType;
import com.ralvaren.android.network.api.CampaignMessage;
import com.ralvaren.android.theme.Branding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class HotelDataStore extends BaseStore {

    private static final TypeToken<Branding> brandingType = new TypeToken<Branding>() {
    };
    private static final TypeToken<List<HotelPreview>> previewListType = new TypeToken<List<HotelPreview>>() {
    };
    private static final TypeToken<Hotel> hotelType = new TypeToken<Hotel>() {
    };
    private static final TypeToken<PropertyGroup> propertyGroupType = new TypeToken<PropertyGroup>() {
    };
    private final ConversationStore store;
    private final SessionStore prefs;
    /**
     * Filled by the first getInstance call from the application component and reused afterwards;
     * it is not tied to instances built through the public constructor.
     */
    private static HotelDataStore instance;

    public static HotelDataStore getInstance() {
        if (instance == null) {
            instance = RalvaRen.getInstance().getComponent().getHotelDataStore();
        }
        return instance;
    }

    /**
     * HotelDataStoreProvider builds it through this constructor; the ConversationStore passed in
     * receives every conversation-related call.
     */
    public HotelDataStore(Context context, Gson parser, SessionStore prefs, ConversationStore store) {
        super(context, parser);
        this.prefs = prefs;
        this.store = store;
    }

    @Override
    public boolean clear() {
        // Conversation data is cleared first. The stored hotel file is deleted too when
        // SessionStore.getHotelId() has a value; with none, only conversation data is cleared.
        boolean cleared = store.clear();
        Integer hotelId = prefs.getHotelId();
        if (hotelId != null) {
            // &= on booleans does not short-circuit, so this delete runs even when store.clear()
            // already returned false.
            cleared &= delete(getHotelFileName(hotelId));
        }
        return cleared;
    }

    /* SELCATED PROPERTY GROUP/PROPERTY */

    public PropertyGroup getPropertyGroup() {
        // The stored file and the bundled asset share one name here.
        return loadWithFallback("propertyGroup.json", "propertyGroup.json", propertyGroupType);
    }

    public void setPropertyGroup(PropertyGroup propertyGroup) {
        save("propertyGroup.json", propertyGroup);
        EventBus.getDefault().post(new PropertyGroupChangedEvent());
    }

    /* HOTELS */

    public List<HotelPreview> getPreviews() {
        // As with the property group, the stored file and the asset share a name.
        return loadWithFallback("propertiesPreviews.json", "propertiesPreviews.json", previewListType);
    }

    public void setPreviews(List<? extends HotelBase> hotels) {
        // Any HotelBase subtype may be saved, but getPreviews reads the file back as HotelPreview
        // objects.
        save("propertiesPreviews.json", hotels);
        EventBus.getDefault().post(new PreviewsChangedEvent());
    }

    private String getHotelFileName(int id) {
        return String.format(Locale.US, "p%d.json", id);
    }

    public Hotel getHotel(int id) {
        Timber.d("getHotel(%d)", id);
        String fileName = getHotelFileName(id);
        // For id 12 this reads p12.json, or the asset properties/12.json when that gives nothing.
        return loadWithFallback(fileName, String.format(Locale.US, "properties/%d.json", id), hotelType);
    }

    public void saveHotel(Hotel hotel) {
        Timber.d("putHotel(%d)", hotel.getId());
        String fileName = getHotelFileName(hotel.getId());
        // Only writes the file; unlike the property group and previews, no event is posted.
        save(fileName, hotel);
    }

    public Branding getBranding() {
        return loadWithFallback("branding.json", "branding.json", brandingType);
    }

    public void setBranding(Branding branding) {
        // A null branding deletes the stored file, so the next getBranding falls back to the
        // bundled asset when a hotel is selected.
        if (branding != null) {
            save("branding.json", branding);
        } else {
            delete("branding.json");
        }
    }

    private <T> T loadWithFallback(String fileName, String fallbackFileName, TypeToken<T> retType) {
        // The asset is read only when the stored load gives null and HotelLoader reports a
        // selection. The asset result is not saved, so each miss reads the asset again.
        T ret = load(fileName, retType, null);
        if (ret == null && HotelLoader.hasSelection()) {
            InputStream stream;
            try {
                stream = context.getAssets().open(fallbackFileName);
            } catch (IOException e) {
                // A missing asset is only logged, and the caller gets null.
                Timber.w("No prefilled file: %s", fallbackFileName);
                return null;
            }
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(stream));
                ret = parser.fromJson(reader, retType.getType()); // type token is required to support generic parameter
            } catch (JsonParseException e) {
                // A parse failure leaves ret null, and the finally block still closes the reader
                // and, with it, the asset stream.
                Timber.w("Failed to parse file: %s", fallbackFileName);
            } finally {
                StreamUtils.close(reader);
            }
        }
        return ret;
    }

    /* MODEL */

    public Facility getFacility(int facilityId) {
        // A missing hotel or facility list gives null; otherwise the first facility with a
        // matching id is returned.
        final Hotel hotel = getCurrentHotel();
        if (hotel == null) return null;
        final List<Facility> facilities = hotel.getFacilities();
        if (facilities == null) {
            return null;
        }
        for (Facility facility : facilities) {
            if (facility.getId() == facilityId) {
                return facility;
            }
        }
        return null;
    }

    public List<Inventory> getInventories() {
        // Gathers every facility's inventories into a new list, in facility order; a hotel without
        // a facility list gives null rather than an empty list.
        final List<Inventory> inventories = new ArrayList<>();
        final List<Facility> facilities = getCurrentHotel().getFacilities();
        if (facilities == null) {
            return null;
        }
        for (Facility facility : facilities) {
            inventories.addAll(facility.getInventories());
        }
        return inventories;
    }

    public Inventory getInventory(int id) {
        final List<Facility> facilities = getCurrentHotel().getFacilities();
        if (facilities == null) {
            return null;
        }
        // Searches inventories facility by facility and returns the first id match, or null.
        for (Facility facility : facilities) {
            for (Inventory inventory : facility.getInventories()) {
                if (inventory.getId() == id) {
                    return inventory;
                }
            }
        }
        return null;
    }

    public InventoryItemType getInventoryItemType(int id) {
        final Hotel hotel = getCurrentHotel();
        if (hotel == null) return null;
        final List<Facility> facilities = hotel.getFacilities();
        if (facilities == null) {
            return null;
        }
        // Walks facility, inventory and item type in turn; the first item type with this id wins.
        for (Facility facility : facilities) {
            for (Inventory inventory : facility.getInventories()) {
                for (InventoryItemType itemType : inventory.itemTypes()) {
                    if (itemType.getId() == id) {
                        return itemType;
                    }
                }
            }
        }
        return null;
    }

    public Hotel getCurrentHotel() {
        // Each call asks Hotel.from again; no hotel is cached in this store.
        return Hotel.from(RalvaRen.getInstance());
    }

    /**
     * This method and the reservation, ticket, conversation and campaign methods below delegate to
     * ConversationStore, which also posts their change events.
     */
    public Reservation getReservation() {
        return store.getReservation();
    }

    public void setReservation(Reservation reservation) {
        store.setReservation(reservation);
    }

    public Ticket getTicket(int id) {
        return store.getTicket(id);
    }

    public void setTickets(List<Ticket> tickets) {
        store.setTickets(tickets);
    }

    public void saveTicket(Ticket ticket) {
        store.saveTicket(ticket);
    }

    public List<Ticket> getMenuAndServiceTickets() {
        return store.findTickets(new Function1<Ticket, Boolean>() {
            @Override
            public Boolean invoke(Ticket ticket) {
                final String type = ticket.getTicketType();
                // Comparing from the constants means a ticket with a null type is simply left out.
                return Ticket.TYPE_MENU_ORDER.equals(type) || Ticket.TYPE_SERVICE_REQ.equals(type);
            }
        });
    }

    public List<Ticket> getInventoryItemTickets() {
        return store.findTickets(new Function1<Ticket, Boolean>() {
            @Override
            public Boolean invoke(Ticket ticket) {
                return Ticket.TYPE_INVENTORY_ITEM.equals(ticket.getTicketType());
            }
        });
    }

    public List<Ticket> getInventoryTickets(final int inventoryId) {
        return store.findTickets(new Function1<Ticket, Boolean>() {
            @Override
            public Boolean invoke(Ticket ticket) {
                // Each inventory-item ticket is resolved through the current hotel's item types. A
                // type missing there is logged and its ticket left out, so the cost grows with
                // both the number of tickets and the number of item types.
                if (Ticket.TYPE_INVENTORY_ITEM.equals(ticket.getTicketType())) {
                    final int typeId = ticket.getInventoryItem().typeId();
                    final InventoryItemType itemType = getInventoryItemType(typeId);
                    if (itemType == null) {
                        Timber.w("InventoryItemType with Id=%d is missing.", typeId);
                    }
                    return itemType != null && itemType.inventoryId() == inventoryId;
                } else {
                    return false;
                }
            }
        });
    }

    public Inventory getInventoryOfTicket(Ticket ticket) {
        // Follows ticket to item, item to its type and type to its inventory; a null at any step
        // gives null.
        final InventoryItem item = ticket.getInventoryItem();
        if (item == null) {
            return null;
        }
        final InventoryItemType itemType = getInventoryItemType(item.typeId());
        if (itemType == null) {
            return null;
        }
        return getInventory(itemType.inventoryId());
    }

    public Conversation getConversation(int ticketId) {
        return store.getConversation(ticketId);
    }

    public void setConversations(List<Conversation> conversations) {
        store.setConversations(conversations);
    }

    public void saveConversation(Conversation conversation) {
        store.saveConversation(conversation);
    }


    /* DERIVED */

    public int countOpenTickets(List<Ticket> tickets) {
        return store.countOpenTickets(tickets);
    }

    public boolean hasConversations(List<Ticket> tickets) {
        return store.hasConversations(tickets);
    }

    /**
     * These take the caller's ticket list; getUnreadCount below instead covers every stored
     * conversation.
     */
    public int countUnreadMessages(List<Ticket> tickets) {
        return store.countUnreadMessages(tickets);
    }

    public int getUnreadCount() {
        // The hotel's broadcast flag decides whether unread campaign messages are added to the
        // total; with no hotel they aren't.
        final Hotel hotel = getCurrentHotel();
        return store.getUnreadCount(hotel != null && hotel.isBroadcastMessagesEnabled());
    }

    public int getUnreadMessageCount(Conversation conversation) {
        return store.getUnreadMessageCount(conversation);
    }

    public void markConversationRead(Conversation conversation) {
        store.markConversationRead(conversation);
    }

    /* CAMPAIGN MESSAGES */

    public int countUnreadCampaignMessages() {
        return store.countUnreadCampaignMessages();
    }

    public List<CampaignMessage> getCampaignMessages() {
        // Copies the stored values into a new list, so changing the list leaves the store's map
        // intact; the messages themselves are shared.
        return CollectionsKt.toList(store.getCampaignMessages().values());
    }

    public CampaignMessage getCampaignMessage(int id) {
        return store.getCampaignMessage(id);
    }

    public void setCampaignMessages(List<CampaignMessage> list) {
        store.setCampaignMessages(list);
    }

    public void saveCampaignMessage(CampaignMessage cm) {
        store.saveCampaignMessage(cm);
    }
}
