/*
 * Tests that parse the stub server's hotel.json and small inline JSON strings with the Gson built
 * by NetworkModule. They check the values the models derive, that parcelling keeps those values,
 * and how server names map to enums and colours. hotel() reads the file anew on each call, so
 * every test gets its own copy. parcelled() round-trips any Parcelable through a Parcel. Two tests
 * are driven by tables of server names, and each row reports its own name on failure.
 */
package com.ralvaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.MenuItem;
import com.ralvaren.android.models.Reservation;
import com.ralvaren.android.models.ServiceOption;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.models.WsNotification;
import com.ralvaren.android.models.forms.FieldType;
import com.ralvaren.android.models.inventory.InventoryItem;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.io.FileReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's models read from JSON through NetworkModule's Gson, as Retrofit and the stores read
 * them, from the hotel data the backend serves.
 */
@RunWith(AppTestRunner.class)
public class ModelsTest {
    /**
     * The same Gson the network layer builds, so the type adapters under test are the ones the
     * requests go through.
     */
    private final Gson gson = new NetworkModule().createGson();

    private Hotel hotel() throws Exception {
        // The path is relative to the tests' working directory. The hotel is the first entry of
        // the hotels array.
        JsonObject data = new JsonParser().parse(new FileReader("stubs/server/hotel.json")).getAsJsonObject();
        return gson.fromJson(data.getAsJsonArray("hotels").get(0), Hotel.class);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Parcelable> T parcelled(T value) {
        // writeParcelable records the class name with the data. Rewinding to position 0 makes the
        // read start at that record. The value class's loader lets readParcelable find its
        // creator, and recycle returns the parcel once the copy exists.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(value, 0);
        parcel.setDataPosition(0);
        T copy = parcel.readParcelable(value.getClass().getClassLoader());
        parcel.recycle();
        return copy;
    }

    @Test
    public void wholeHotelGivesItsDerivedValues() throws Exception {
        Hotel hotel = hotel();

        assertEquals(Color.parseColor("#1B4F72"), hotel.getColor());
        assertTrue(hotel.isHomeStyleModern());
        assertEquals("My stay", hotel.getMyStayLabelOverride(RuntimeEnvironment.getApplication().getResources()));
        // An unknown id gives null rather than an exception.
        assertNull(hotel.getFacilityById(99));

        Facility housekeeping = hotel.getFacilityById(11);
        // Facility 11 does not count as single-function with a single item, while facility 15
        // does.
        assertFalse(housekeeping.isSingleFunctionAndHasSingleItem());
        ServiceOption towels = housekeeping.getServices().get(0).getServiceOptions().get(0);
        assertEquals(FieldType.NUMBER, towels.getType());
        assertTrue(towels.isRequired());
        assertTrue(hotel.getFacilityById(15).isSingleFunctionAndHasSingleItem());

        MenuItem sandwich = (MenuItem) hotel.getFacilityById(12).getMenus().get(0).getMenuItems().get(0);
        // Formatting follows the hotel's currency: true adds the euro sign in front, and the
        // symbol-free form keeps the same two decimals.
        assertEquals("€14.50", hotel.formatCurrency(sandwich.getPrice(), true));
        assertEquals("14.50", hotel.formatCurrencyWithoutSymbol(sandwich.getPrice()));
        // Only one item type of facility 14's first inventory counts as creatable.
        assertEquals(1, hotel.getFacilityById(14).getInventories().get(0).getCreatableItemTypes().size());
    }

    @Test
    public void modelsParcelledReadBackEqual() throws Exception {
        Hotel hotel = hotel();
        // Comparing the JSON of the original and of the copy checks every serialized field at
        // once, without relying on Hotel's equals.
        assertEquals(gson.toJson(hotel), gson.toJson(parcelled(hotel)));

        // an option carrying images, and an item value that has only one of its two field ids
        ServiceOption option = gson.fromJson("{\"id\":1,\"name\":\"Photo\",\"dataType\":{\"key\":\"Photo\"},\"options\":[],"
                + "\"images\":[{\"id\":3,\"uri\":\"file:///a.jpg\"}]}", ServiceOption.class);
        // The option's images must survive the round trip; they are compared as lists.
        assertEquals(option.getImages(), parcelled(option).getImages());
        InventoryItem item = gson.fromJson("{\"id\":4,\"identifier\":\"AB-12\",\"inventoryItemTypeId\":101,"
                + "\"fieldValues\":[{\"inventoryItemFieldId\":122,\"value\":\"Volvo\"}]}", InventoryItem.class);
        InventoryItem copy = parcelled(item);
        // The item sets only field 122. The copy must be equal and still expose that value through
        // values(), keyed by field id.
        assertEquals(item, copy);
        assertEquals("Volvo", copy.values().get(122).value());
    }

    @Test
    public void reservationIsWrittenWithoutItsCachedValues() {
        Reservation reservation = gson.fromJson("{\"id\":1,\"lastname\":\"Jansen\",\"roomNumber\":\"412\",\"uuid\":\"u\","
                + "\"customFieldValues\":[{\"fieldId\":5,\"value\":\"x\"}]}", Reservation.class);
        // getValues builds a map keyed by fieldId from customFieldValues. Calling it before toJson
        // fills that cache, which the next line checks is left out of the output.
        assertEquals("x", reservation.getValues().get(5).value());
        assertFalse(gson.toJson(reservation).contains("_values"));
    }

    @Test
    public void notificationTypesMapFromTheServersNames() {
        // Each row pairs the server's type name with the expected constant. A name the app does
        // not know, such as SomethingNew, maps to OTHER. Every row sends the ticketType
        // ReservationRequest, which must map to RESERVATION.
        String[][] types = {{"RequestUpdate", "TICKET_UPDATE"}, {"HotelUpdate", "HOTEL_UPDATE"}, {"TicketComment", "TICKET_COMMENT"},
                {"MinVersionUpdate", "MIN_VERSION_UPDATE"}, {"GuestRequestCreatedByStaff", "TICKET_CREATED_BY_STAFF"},
                {"Campaign", "CAMPAIGN"}, {"BrandingUpdate", "BRANDING_UPDATE"}, {"SomethingNew", "OTHER"}};
        for (String[] type : types) {
            WsNotification n = gson.fromJson("{\"id\":1,\"type\":\"" + type[0] + "\",\"text\":\"t\",\"ticketType\":\"ReservationRequest\"}",
                    WsNotification.class);
            // The server name is the failure message, so a broken row names itself.
            assertEquals(type[0], type[1], n.type().name());
            assertEquals(WsNotification.TicketType.RESERVATION, n.ticketType());
        }
    }

    @Test
    public void ticketStatusesDecideTerminalAndColour() {
        // Each row holds a status key, whether it is terminal, and its colour resource. New and
        // Processing share a colour. Finished, Rejected and Expired are the only terminal ones and
        // share the closed colour. An unknown key is not terminal and gets black.
        Object[][] statuses = {{"New", false, R.color.new_ticket_background}, {"Processing", false, R.color.new_ticket_background},
                {"Transferred", false, R.color.transferred_ticket_background}, {"Approved", false, R.color.approved_ticket_background},
                {"InProgress", false, R.color.inprogress_ticket_background}, {"Finished", true, R.color.closed_ticket_background},
                {"Rejected", true, R.color.closed_ticket_background}, {"Expired", true, R.color.closed_ticket_background},
                {"Unheard", false, R.color.black}};
        for (Object[] status : statuses) {
            Ticket ticket = gson.fromJson("{\"id\":1,\"status\":{\"key\":\"" + status[0] + "\"},\"ticketType\":{\"key\":\"MenuOrder\"},"
                    + "\"otherName\":\"Order\"}", Ticket.class);
            assertEquals((String) status[0], status[1], ticket.isStatusTerminal());
            assertEquals((String) status[0], status[2], ticket.getStatusColorResId());
            // The name comes from otherName for this MenuOrder ticket.
            assertEquals("Order", ticket.getName());
        }
    }
}
