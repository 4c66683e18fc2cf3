/*
 * Tests the application as it starts, against the stub backend started by AppTestRunner. One test
 * launches the launcher twice and checks that each launch starts exactly one main screen. Another
 * switches the static AppConfig to a property-group build and checks the group, its hotels and the
 * group branding that HotelLoader loads. A third walks SessionStore through hotel selection,
 * login, token lookup and both kinds of clearing. The last fills HotelDataStore from JSON
 * literals, checks its counts, then reads the persisted state back through a second component.
 */
package com.ralvaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ralvaren.android.activities.LaunchActivity;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.common.BrandingManager;
import com.ralvaren.android.common.DateTextFormatter;
import com.ralvaren.android.common.HotelTokenStore;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.models.Conversation;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.network.api.CampaignMessage;

import java.io.FileReader;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.HotelDataStore;

/**
 * The application as it starts: what it loads for its build, the session and the stores.
 */
@RunWith(AppTestRunner.class)
public class AppStartTest {
    /**
     * The Robolectric application, cast to the app's own class so the test can call setHotel on
     * it.
     */
    private final RalvaRen app = (RalvaRen) RuntimeEnvironment.getApplication();
    /**
     * Gson from NetworkModule.createGson, used to turn the JSON literals and the stub hotel file
     * into models.
     */
    private final Gson gson = new NetworkModule().createGson();

    /**
     * A second component reads the stores' files as the app does after a restart.
     */
    private HotelDataStore restartedStore() {
        // Builds a new DaggerAppComponent over the same application; the last test's assertions
        // after a restart only pass if read state and tickets come back from storage.
        return DaggerAppComponent.builder().applicationModule(new ApplicationModule(app)).build().getHotelDataStore();
    }

    @Test
    public void eachStartInOneProcessOpensOneMainScreen() {
        // Two passes: the second launch in the same process must also start exactly one
        // MainActivity, so state left over from the first start must not cause a second one.
        for (int start = 1; start <= 2; start++) {
            Robolectric.buildActivity(LaunchActivity.class).setup();
            assertEquals(MainActivity.class.getName(), Ui.nextStartedActivity().getComponent().getClassName());
            Ui.settle();
            // No further started activity means the launch opened a single main screen.
            assertNull("start " + start + " opens one main screen", shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void aPropertyGroupBuildLoadsItsGroupItsHotelsAndItsBranding() {
        // AppConfig is static, so the switch to property group 3 is undone in the finally block,
        // even if an assertion fails, back to hotel 7 without a group, which the other tests
        // assume.
        AppConfig.hotelId = null;
        AppConfig.propertyGroupId = 3;
        try {
            HotelLoader loader = HotelLoader.getInstance();
            // A one-element array serves as a mutable flag, because the lambda may only capture
            // effectively final locals.
            boolean[] complete = new boolean[1];
            loader.load(() -> complete[0] = true);
            Ui.waitFor("the group", () -> complete[0]);
            assertTrue(loader.isReady());
            assertFalse(loader.isSingleHotel());
            assertEquals("Canal Hotels Amsterdam", loader.getPropertyGroup().getName());
            // In the stub data the group's second hotel has id 8.
            assertEquals(8, loader.getHotels().get(1).getId());
            // The expected sienna differs from the black passed in, so the assertion can't pass by
            // just echoing the argument.
            assertEquals(Color.parseColor("#A0522D"), BrandingManager.getInstance(app).getBranding().propertyBranding()
                    .tabBarIconSelectedColor(Color.BLACK));
        } finally {
            AppConfig.hotelId = 7;
            AppConfig.propertyGroupId = null;
        }
    }

    @Test
    public void sessionKeepsHotelLoginAndCheckInApart() {
        SessionStore session = SessionStore.getInstance();
        // A hotel id of -1 reads back as null, meaning no hotel.
        session.setHotelId(-1);
        assertNull(session.getHotelId());

        session.setHotelId(7);
        session.setInHotel(true);
        // With a hotel id set and the guest marked in the hotel, the current hotel is 7; clearing
        // the entered flag makes it null although the hotel id stays set.
        assertEquals(Integer.valueOf(7), session.getCurrentHotelId());
        session.setHotelEntered(false);
        assertNull(session.getCurrentHotelId());
        // Switching to hotel 8 before the login means the token below is kept under 8.
        session.setHotelId(8);

        session.saveLogin("Jansen", "AMS-1234", null, "uuid-1");
        assertTrue(session.isLoggedIn());
        assertTrue(session.hasReservation());
        assertNotNull(DateTextFormatter.parse(session.getSignInDate()));
        HotelTokenStore tokens = new HotelTokenStore(session);
        // The login's token is found for hotel 8 only; hotel 7 has none, so HotelTokenStore keys
        // tokens by the hotel that was current at login.
        assertEquals("uuid-1", tokens.getToken(8));
        assertNull(tokens.getToken(7));

        // clearSession logs the guest out but keeps the hotel id; clear also drops the hotel id.
        session.clearSession();
        assertFalse(session.isLoggedIn());
        assertEquals(Integer.valueOf(8), session.getHotelId());
        session.clear();
        assertNull(session.getHotelId());
    }

    @Test
    public void storesWriteAndReadBackAndCount() throws Exception {
        // Reads the first hotel of stubs/server/hotel.json, relative to the working directory.
        Hotel hotel = gson.fromJson(new JsonParser().parse(new FileReader("stubs/server/hotel.json"))
                .getAsJsonObject().getAsJsonArray("hotels").get(0), Hotel.class);
        app.setHotel(hotel);
        SessionStore.getInstance().setInHotel(true);
        HotelDataStore store = HotelDataStore.getInstance();
        // Ticket 1001 is a new service request and ticket 1002 is a finished inventory item.
        List<Ticket> tickets = gson.fromJson("[{\"id\":1001,\"status\":{\"key\":\"New\"},\"ticketType\":{\"key\":\"ServiceRequest\"}},"
                + "{\"id\":1002,\"status\":{\"key\":\"Finished\"},\"ticketType\":{\"key\":\"InventoryItem\"}}]",
                new TypeToken<List<Ticket>>() {}.getType());
        store.setTickets(tickets);
        // Conversation 2001 belongs to ticket 1001 and holds two messages, neither marked read.
        List<Conversation> conversations = gson.fromJson("[{\"id\":2001,\"ticketId\":1001,\"messages\":["
                + "{\"id\":1,\"text\":\"a\",\"dateCreated\":\"2026-12-15T10:00:00.000+0000\"},"
                + "{\"id\":2,\"text\":\"b\",\"dateCreated\":\"2026-12-15T10:01:00.000+0000\"}]}]",
                new TypeToken<List<Conversation>>() {}.getType());
        store.setConversations(conversations);
        store.setCampaignMessages(gson.<List<CampaignMessage>>fromJson("[{\"id\":1,\"read\":true},{\"id\":2,\"read\":false}]",
                new TypeToken<List<CampaignMessage>>() {}.getType()));

        // Only ticket 1001 counts as open, since 1002 is Finished; both of 1001's messages count
        // as unread.
        assertEquals(1, store.countOpenTickets(tickets));
        assertEquals(2, store.countUnreadMessages(tickets));
        // 2 unread messages plus 1 unread campaign message gives 3.
        assertEquals("2 messages and the unread campaign message", 3, store.getUnreadCount());
        // getConversation is looked up by ticket id 1001, not by conversation id 2001.
        store.markConversationRead(store.getConversation(1001));

        HotelDataStore restarted = restartedStore();
        // After the restart only the service-request ticket is listed, the inventory-item ticket
        // is left out, the conversation's read mark has persisted and the unread campaign message
        // is still unread.
        assertEquals(1, restarted.getMenuAndServiceTickets().size());
        assertEquals(0, restarted.countUnreadMessages(tickets));
        assertEquals(1, restarted.countUnreadCampaignMessages());
    }
}
