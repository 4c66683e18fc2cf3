/*
 * Robolectric tests that launch MainActivity through Ui.launch and drive it by clicks, back
 * presses and direct calls, then read the fragment in R.id.container through top() to see where
 * navigation landed. Several tests edit the stub backend's JSON through Backend.get() and reload,
 * so the screen reacts to data the test controls. Every check after a click or a queued
 * transaction first flushes the fragment manager or goes through Ui.waitFor, because fragment
 * swaps and callbacks are posted rather than run at once. The blur test stands alone: it builds
 * its own bitmap and needs native graphics to read real pixels.
 */
package com.ralvaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ImageViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ralvaren.android.activities.LaunchActivity;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.data.Cart;
import com.ralvaren.android.data.CartEntry;
import com.ralvaren.android.fragments.AccessFragment;
import com.ralvaren.android.fragments.FacilityFragment;
import com.ralvaren.android.fragments.FacilityGroupFragment;
import com.ralvaren.android.models.Conversation;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.network.LeaveHotelTask;
import com.ralvaren.android.ui.hotel.HotelFragment;
import com.ralvaren.android.ui.hotel.HotelFragmentModern;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BlurUtils;
import unnamed.HotelDataStore;

/**
 * The main screen as the app opens it: its homes and branding, tabs, the tab bar, back and up, the
 * cart button and badge, leaving, deep links, web surfaces and the blurred background.
 */
@RunWith(AppTestRunner.class)
public class MainScreenTest {

    /**
     * Returns the fragment now in the container after running queued fragment transactions.
     * Without executePendingTransactions, a commit made by the last click or back press would not
     * be applied yet, and the check would see the old fragment. One test calls it only for that
     * flush and ignores the result.
     */
    private static Fragment top(MainActivity main) {
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Clicks the view and then goes through Ui.waitFor with a condition that is already true, so
     * every tap takes the same settling step the tests use elsewhere before reading the screen.
     */
    private static void tap(View view) {
        view.performClick();
        Ui.waitFor("the tap", () -> true);
    }

    @Test
    public void startShowsTheHotelTabWithTheFacilitiesInTheBrandingsColours() {
        MainActivity main = Ui.launch().get();
        assertTrue(top(main) instanceof HotelFragmentModern);
        // The profile tab carries the grey tint when it is not selected. The background takes the
        // same colour that ModelsTest reads from the hotel's getColor.
        assertEquals(Color.parseColor("#8A8A8A"), ImageViewCompat.getImageTintList(main.findViewById(R.id.profileTab)).getDefaultColor());
        assertEquals(Color.parseColor("#1B4F72"), ((ColorDrawable) main.findViewById(R.id.background).getBackground()).getColor());
        AdapterView<?> list = main.findViewById(R.id.list);
        // The adapter counts rows, not facilities. Seven facilities, two of which share one group,
        // give 7 - 2 + 1 = 6 rows.
        assertEquals("7 facilities, 2 of them in one group", 6, list.getAdapter().getCount());

        // Row 5 is that grouped row, so clicking it opens FacilityGroupFragment instead of a
        // single facility. A null view is enough because the listener only needs the position and
        // the adapter's id.
        list.performItemClick(null, 5, list.getAdapter().getItemId(5));
        assertTrue(top(main) instanceof FacilityGroupFragment);
    }

    @Test
    public void tabsSwitchAndTheTabBarShowsOnlyAtTheRoot() {
        MainActivity main = Ui.launch().get();
        View tabBar = main.findViewById(R.id.navigation);
        tap(main.findViewById(R.id.profileTab));
        assertTrue(top(main) instanceof AccessFragment);
        tap(main.findViewById(R.id.homeTab));
        assertTrue(top(main) instanceof HotelFragmentModern);

        // openFacility pushes a detail fragment above the root. The tab bar is hidden while
        // anything sits above the root, and it shows again once back pops to the root.
        main.openFacility(Hotel.from(main).getFacilityById(11));
        assertTrue(top(main) instanceof FacilityFragment);
        assertEquals(View.GONE, tabBar.getVisibility());
        main.onBackPressed();
        assertTrue(top(main) instanceof HotelFragmentModern);
        assertEquals(View.VISIBLE, tabBar.getVisibility());
        // A second back at the root must be swallowed: the home stays on screen and the activity
        // is not finishing.
        main.onBackPressed();
        assertTrue("back at the root keeps the screen", top(main) instanceof HotelFragmentModern);
        assertFalse(main.isFinishing());
    }

    @Test
    public void leavingTheHotelStartsTheAppAgainWhichEntersIt() {
        MainActivity main = Ui.launch().get();
        // Leaving clears the current hotel, so Hotel.from returns null. It then starts
        // LaunchActivity and finishes the main screen.
        new LeaveHotelTask(main).execute();
        Intent start = Ui.nextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(Hotel.from(main));

        // Running LaunchActivity with the very intent that was started plays the restart through.
        // It goes on to MainActivity and stores hotel 7 in the session, so Hotel.from resolves
        // again, even for the finished activity's context.
        Robolectric.buildActivity(LaunchActivity.class, start).setup();
        assertEquals(MainActivity.class.getName(), Ui.nextStartedActivity().getComponent().getClassName());
        assertEquals(Integer.valueOf(7), SessionStore.getInstance().getCurrentHotelId());
        assertEquals("Hotel Amsterdam Centraal", Hotel.from(main).getName());
        Ui.settle();
        // ShadowLog keeps every log entry of the test. Any entry carrying a throwable means some
        // step failed quietly, even though the screens came up.
        assertTrue("nothing threw", ShadowLog.getLogs().stream().noneMatch(log -> log.throwable != null));
    }

    @Test
    public void theUpArrowGoesBackAndTheHomeShowsItsTitleAgain() {
        MainActivity main = Ui.launch().get();
        // Waits for the logo first, so the display options captured next are those of the settled
        // home that shows the logo.
        Ui.waitFor("the hotel's logo", () -> ((ImageView) main.findViewById(R.id.toolbarLogo)).getDrawable() != null);
        int atStart = main.getSupportActionBar().getDisplayOptions();
        AdapterView<?> list = main.findViewById(R.id.list);
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        assertTrue(top(main) instanceof FacilityFragment);
        assertEquals("Room service", main.getSupportActionBar().getTitle());

        ViewGroup toolbar = main.findViewById(R.id.toolbar);
        // The up arrow is found by type, as an ImageButton child of the toolbar, rather than by
        // id. Every such child is tapped.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                tap(toolbar.getChildAt(i));
            }
        }
        assertTrue(top(main) instanceof HotelFragmentModern);
        // Going back home must restore the display options captured at the start and clear the
        // facility's title, so the logo shows in place of the title.
        assertEquals("the logo, not the title", atStart, main.getSupportActionBar().getDisplayOptions());
        assertNull(main.getSupportActionBar().getTitle());
    }

    @Test
    public void aBrandingSwitchToTheGridShowsTheGridHomeWhoseTilesOpen() {
        MainActivity main = Ui.launch().get();
        // Switches property 7's home-screen style to CLASSIC in the backend's live data. Reloading
        // the hotel must then swap the home for the grid version, HotelFragment, without a
        // relaunch. The reload finishes later, hence the wait.
        Backend.get().data().getAsJsonObject("branding").getAsJsonObject("properties").getAsJsonObject("7")
                .getAsJsonObject("propertyBranding").getAsJsonObject("hotelHomeScreen").addProperty("style", "CLASSIC");
        HotelLoader.getInstance().load(null);
        Ui.waitFor("the grid home", () -> top(main) instanceof HotelFragment);
        GridView grid = main.findViewById(R.id.list);
        grid.performItemClick(null, 0, grid.getAdapter().getItemId(0));
        assertTrue(top(main) instanceof FacilityFragment);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBackgroundsBlurSoftensTheImagesEdges() {
        // A 90x90 image that is black on the left and white from x = 45. Pixel (45, 45) is the
        // first white column, so an unblurred image would read red 255 there.
        Bitmap halves = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.BLACK);
        new Canvas(halves).drawRect(45, 0, 90, 90, new Paint() {{ setColor(Color.WHITE); }});
        Bitmap[] blurred = new Bitmap[1];
        // The result lands in a one-element array because the anonymous callback cannot assign a
        // local variable. onFailure throws so that a failed blur is reported as an error.
        new BlurUtils.BlurBuilder(halves).setKey("halves").start(new BlurUtils.BlurCallback() {
            @Override
            public void onSuccess(Bitmap blur) {
                blurred[0] = blur;
            }

            @Override
            public void onFailure() {
                throw new AssertionError("the blur failed");
            }
        });
        Ui.waitFor("the blur", () -> blurred[0] != null);
        assertEquals(90, blurred[0].getWidth());
        int edge = Color.red(blurred[0].getPixel(45, 45));
        // A blur mixes both sides at the seam, so the red channel must fall strictly between 40
        // and 215, clear of both 0 and 255.
        assertTrue("grey at the edge, not " + edge, edge > 40 && edge < 215);
    }

    @Test
    public void placeOrderButtonAndBadgeFollowTheCartAndUnreadMessages() {
        MainActivity main = Ui.launch().get();
        Button placeOrder = main.findViewById(R.id.goToCartBtn);
        // Hidden while the cart is empty.
        assertEquals(View.GONE, placeOrder.getVisibility());
        main.openFacility(Hotel.from(main).getFacilityById(12));
        // The cart changes while the facility is open. The button is only checked after back
        // returns to the home.
        Cart.query(main, cart -> cart.add(new CartEntry(0, 41, 53, 2, Collections.<Integer, String>emptyMap())));
        main.onBackPressed();
        // Called only to run the pending back transaction before the button is read.
        top(main);
        assertEquals(View.VISIBLE, placeOrder.getVisibility());
        assertEquals("Place order (2)", placeOrder.getText().toString());

        TextView badge = main.findViewById(R.id.totalMessageCount);
        // A guest uuid is set before conversations are stored. The badge then counts the one
        // message in the one conversation and shows 1.
        SessionStore.getInstance().setUuid("3f6c2b1e-8d4a-4c0e-9a57-2e1b5d7c9f10");
        // Parsed with the app's own Gson, so the date format and field names are read the way the
        // network layer reads them.
        List<Conversation> conversations = new NetworkModule().createGson().fromJson("[{\"id\":2001,\"ticketId\":1001,\"messages\":["
                + "{\"id\":1,\"text\":\"Your towels are on the way\",\"dateCreated\":\"2026-12-15T10:00:00.000+0000\"}]}]",
                new TypeToken<List<Conversation>>() {}.getType());
        HotelDataStore.getInstance().setConversations(conversations);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void deepLinkOpensTheFacilityItNames() {
        MainActivity launched = Ui.launch().get();
        // A second MainActivity started with extras that name facility 13 opens that facility
        // directly. It has exactly one back-stack entry above its home.
        MainActivity linked = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(launched)
                .putExtra("EXTRA_PATH_ITEM", "facility").putExtra("EXTRA_PATH_ID", "13")).setup().get();
        assertTrue(top(linked) instanceof FacilityFragment);
        assertEquals(1, linked.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void mailLinkWithoutMailAppShowsTheError() {
        MainActivity main = Ui.launch().get();
        // Facility 13's first web surface is a mail link. With no app to handle it, the activity
        // shows a toast with the error_no_email_applications text.
        main.openWebSurface(Hotel.from(main).getFacilityById(13).getWebSurfaces().get(0));
        assertEquals(main.getString(R.string.error_no_email_applications), ShadowToast.getTextOfLatestToast());
    }
}
