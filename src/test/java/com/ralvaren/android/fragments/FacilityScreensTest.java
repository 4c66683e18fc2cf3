/*
 * Drives the facility screens of MainActivity as a guest would, then checks the tickets and
 * uploads the backend received. tap finds views by their shown text through withText and clicks
 * the nearest clickable view holding it. top waits until the fragment in the container is of the
 * expected type and resumed. signedIn launches the app and waits until the sign-in task has
 * refetched the hotel. Every step goes through Ui.waitFor, so a screen that never appears fails
 * the test after its timeout instead of hanging it.
 */
package com.ralvaren.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralvaren.android.AppTestRunner;
import com.ralvaren.android.Backend;
import com.ralvaren.android.Ui;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.network.UuidAuthTask;
import com.ralvaren.android.ui.auth.SignInActivity;
import com.ralvaren.android.ui.hotel.HotelFragmentModern;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The facility screens as MainActivity opens them, against the backend in stubs/server.
 */
@RunWith(AppTestRunner.class)
public class FacilityScreensTest {
    /**
     * The uuid UuidAuthTask signs in with in signedIn.
     */
    private static final String GUEST_UUID = "3f6c2b1e-8d4a-4c0e-9a57-2e1b5d7c9f10";
    /**
     * Base64 of the photo bytes the tests write, both as a gallery file and as a camera output.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    @Test
    public void requestsAServiceWithAnOptionANoteAndAPhoto() throws Exception {
        MainActivity activity = signedIn();
        activity.openFacility(Hotel.from(activity).getFacilityById(11));
        tap(activity, "Report a problem");
        top(activity, ServiceFormFragment.class);

        // the required option is still empty
        tap(activity, "Send request");
        // The toast names the label of the first empty required option, so this checks the send
        // was refused before any field was filled in.
        assertEquals("Please fill in: What is wrong?", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.formInput)).setText("The tap drips");
        ((EditText) activity.findViewById(R.id.special_info)).setText("Room 412");

        // with no folder to write the photo to, the camera doesn't open and the guest is told
        File pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Swaps the pictures directory for a plain file so no photo can be written there; delete
        // only succeeds on an empty directory, so the assert also proves both steps happened.
        assertTrue(pictures.delete() && pictures.createNewFile());
        tap(activity, "Add photo");
        // Item 0 is the camera choice (the second test reads a camera intent after the same
        // click); it must fail here and show the no-space message.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(activity.getString(R.string.error_image_picker_no_more_space), ShadowToast.getTextOfLatestToast());

        tap(activity, "Add photo");
        // Item 1 opens the gallery, which is started for a result under request code 1000.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, gallery.requestCode);
        File photo = new File(activity.getCacheDir(), "tap.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        String uri = Uri.fromFile(photo).toString();
        // Answers the gallery request with the file's uri, as if the guest had picked it.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        // The photo counts as shown once the image loader has a disk-cache file for that uri.
        Ui.waitFor("the photo in the carousel", () -> ImageLoader.getInstance().getDiskCache().get(uri).exists());

        tap(activity, "Send request");
        Ui.waitFor("the request on the server", () -> Backend.get().tickets().size() == 1);
        JsonObject ticket = Backend.get().tickets().get(0);
        assertEquals("Room 412", ticket.get("specialInfo").getAsString());
        JsonArray options = ticket.getAsJsonObject("guestServiceRequest").getAsJsonArray("serviceOptions");
        // Two options are sent: the typed answer first, then option 36 with a one-entry array,
        // matching the single upload counted below.
        assertEquals(2, options.size());
        assertEquals("The tap drips", options.get(0).getAsJsonObject().get("value").getAsString());
        assertEquals(36, options.get(1).getAsJsonObject().get("id").getAsInt());
        assertEquals(1, options.get(1).getAsJsonObject().getAsJsonArray("value").size());
        assertEquals(1, Backend.get().uploadCount());
        // After a successful send the form closes back to the facility, and a toast names the item
        // and the ticket's status.
        Ui.waitFor("the facility again", () -> top(activity) instanceof FacilityFragment);
        assertEquals("Sent: Report a problem (New)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoTakenWhileTheMainScreenWaitsReachesTheFormAfterATurnToo() throws Exception {
        // Launched without a guest, so the my-stay tab opens the sign-in screen instead.
        ActivityController<MainActivity> main = Ui.launch();
        main.get().findViewById(R.id.myStayTab).performClick();
        SignInActivity signIn = Ui.started(SignInActivity.class);
        // The main screen is stopped while the sign-in screen shows, then restarted after it
        // finishes.
        main.pause().stop();
        ((EditText) signIn.findViewById(R.id.first_login_parameter)).setText("Jansen");
        ((EditText) signIn.findViewById(R.id.second_login_parameter)).setText("AMS-1234");
        signIn.findViewById(R.id.loginBtn).performClick();
        Ui.waitFor("the sign-in screen to close", signIn::isFinishing);
        main.restart().resume();
        Ui.waitFor("the my-stay tab", () -> top(main.get()) instanceof MyApartmentFragment);
        main.get().findViewById(R.id.homeTab).performClick();
        main.get().openFacility(Hotel.from(main.get()).getFacilityById(11));
        tap(main.get(), "Report a problem");

        // the main screen recreated while the camera is open, then only stopped
        for (boolean turned : new boolean[] {true, false}) {
            // Each pass starts on the form: the first pass recreates the main screen while the
            // camera is open, and the second only stops and restarts it.
            top(main.get(), ServiceFormFragment.class);
            tap(main.get(), "Add photo");
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            ShadowActivity.IntentForResult camera = shadowOf(main.get()).getNextStartedActivityForResult();
            main.pause().stop();
            // The camera intent carries its output uri in EXTRA_OUTPUT, and the test writes the
            // photo bytes there as the camera would.
            Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = main.get().getContentResolver().openOutputStream(output)) {
                out.write(Base64.decode(PNG, Base64.DEFAULT));
            }
            if (turned) {
                main.recreate();
            }
            main.restart();
            if (turned) {
                // the turn reaches the app as its screen comes back
                main.get().getApplication().onConfigurationChanged(main.get().getResources().getConfiguration());
            }
            // The result is delivered after restart and before resume, the order in which Android
            // hands results back to a returning activity.
            shadowOf(main.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
            main.resume();
            // Settles so the uploads and looper work from this pass end before the next pass or
            // the send begins.
            Ui.settle();
        }
        top(main.get(), ServiceFormFragment.class);
        ((EditText) main.get().findViewById(R.id.formInput)).setText("The tap drips");
        tap(main.get(), "Send request");
        Ui.waitFor("the request on the server", () -> Backend.get().tickets().size() == 1);
        // One upload per pass: both photos reached the form, recreated or not.
        assertEquals(2, Backend.get().uploadCount());

        // a new language re-enters the hotel for its texts, which the tab shows again
        RuntimeEnvironment.setQualifiers("nl");
        main.get().getApplication().onConfigurationChanged(main.get().getResources().getConfiguration());
        Ui.waitFor("the hotel home", () -> top(main.get()) instanceof HotelFragmentModern);
        // The test ends with the main screen stopped rather than left resumed.
        main.pause().stop();
    }

    @Test
    public void ordersTwoMenuItemsThroughTheCart() {
        MainActivity activity = signedIn();
        activity.openFacility(Hotel.from(activity).getFacilityById(12));
        tap(activity, "In-room dining");
        tap(activity, "Club sandwich");

        // the side is required
        tap(activity, "Add to order");
        // The sandwich's side is a required option, so adding it with none chosen is refused with
        // this toast.
        assertEquals("Please fill in: Side", ShadowToast.getTextOfLatestToast());
        tap(activity, "Green salad +€1.50");
        tap(activity, "Add to order");
        TextView placeOrder = activity.findViewById(R.id.goToCartBtn);
        // The cart button counts quantities, not entries; one sandwich gives (1).
        Ui.waitFor("one item in the cart", () -> placeOrder.isShown() && placeOrder.getText().equals("Place order (1)"));

        tap(activity, "Margherita pizza");
        tap(activity, "+");
        tap(activity, "Add to order");
        // The pizza is added with quantity 2 after one tap on "+", so the count becomes 1 + 2 = 3.
        Ui.waitFor("three items in the cart", () -> placeOrder.isShown() && placeOrder.getText().equals("Place order (3)"));

        placeOrder.performClick();
        // A cart with two entries opens the full order screen;
        // theCartsOnlyEntryIsOrderedOnItsOwnScreen shows that a single entry opens a different
        // one.
        top(activity, PlaceOrderMenuFragment.class);
        assertEquals("Total: €40.00", ((TextView) activity.findViewById(R.id.total)).getText().toString());
        ((EditText) activity.findViewById(R.id.message)).setText("Extra napkins");
        tap(activity, "Place order");

        Ui.waitFor("the order on the server", () -> Backend.get().tickets().size() == 1);
        JsonObject order = Backend.get().tickets().get(0);
        assertEquals("Extra napkins", order.get("specialInfo").getAsString());
        JsonArray items = order.getAsJsonObject("guestMenuOrder").getAsJsonArray("orderItems");
        assertEquals(2, items.size());
        JsonObject sandwich = items.get(0).getAsJsonObject();
        assertEquals(51, sandwich.get("menuItemId").getAsInt());
        assertEquals(1, sandwich.get("quantity").getAsInt());
        // The chosen side's option value is sent as the string "72", not as a number.
        assertEquals("72", sandwich.getAsJsonArray("options").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals(2, items.get(1).getAsJsonObject().get("quantity").getAsInt());
        // After ordering, the menu returns and the cart button hides because the cart was emptied.
        Ui.waitFor("the menu again, with an empty cart", () -> top(activity) instanceof MenuFragment && !placeOrder.isShown());
    }

    @Test
    public void theCartsOnlyEntryIsOrderedOnItsOwnScreen() {
        MainActivity activity = signedIn();
        activity.openFacility(Hotel.from(activity).getFacilityById(12));
        tap(activity, "In-room dining");
        tap(activity, "Fresh orange juice");
        tap(activity, "Large +€2.00");
        tap(activity, "Add to order");
        TextView placeOrder = activity.findViewById(R.id.goToCartBtn);
        Ui.waitFor("the place-order button", placeOrder::isShown);

        placeOrder.performClick();
        // With only one entry in the cart, the button opens the single-item screen, where its
        // quantity can still be changed.
        top(activity, PlaceOrderMenuItemFragment.class);
        tap(activity, "+");
        assertEquals("2", ((TextView) activity.findViewById(R.id.quantity)).getText().toString());
        assertEquals("€13.50", ((TextView) activity.findViewById(R.id.price)).getText().toString());
        tap(activity, "Place order");

        Ui.waitFor("the order on the server", () -> Backend.get().tickets().size() == 1);
        JsonObject item = Backend.get().tickets().get(0).getAsJsonObject("guestMenuOrder")
                .getAsJsonArray("orderItems").get(0).getAsJsonObject();
        assertEquals(54, item.get("menuItemId").getAsInt());
        assertEquals(2, item.get("quantity").getAsInt());
        // As with the full cart, a placed order returns to the menu and hides the cart button.
        Ui.waitFor("the menu again, with an empty cart", () -> top(activity) instanceof MenuFragment && !placeOrder.isShown());
    }

    @Test
    public void aFacilityWithOneItemOpensIt() {
        MainActivity activity = Ui.launch().get();
        // Facility 15 has a single item, so opening it skips the item list and shows that item's
        // form, titled with its name; no sign-in is needed for this.
        activity.openFacility(Hotel.from(activity).getFacilityById(15));
        top(activity, ServiceFormFragment.class);
        assertEquals("Laundry pick-up", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void aWebSurfaceShowsItsUrlOrItsHtml() {
        MainActivity activity = Ui.launch().get();
        activity.openFacility(Hotel.from(activity).getFacilityById(13));
        tap(activity, "Spa and wellness");
        top(activity, WebSurfaceFragment.class);
        WebView page = activity.findViewById(R.id.web_surface_web_view);
        // The spa item loads a page from the backend's own url.
        assertEquals(Backend.get().url() + "/pages/spa.html", shadowOf(page).getLastLoadedUrl());

        activity.onBackPressed();
        tap(activity, "House rules");
        // The type check alone would already match the spa fragment still on top, so the wait also
        // requires a different view from the spa page.
        Ui.waitFor("the house rules", () -> top(activity) instanceof WebSurfaceFragment && top(activity).getView() != page);
        WebView rules = activity.findViewById(R.id.web_surface_web_view);
        // House rules come as HTML data loaded with a base url rather than as a url.
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("Quiet hours"));
    }

    /**
     * The app after its start, with the guest signed in and the hotel fetched again for them.
     */
    private static MainActivity signedIn() {
        MainActivity activity = Ui.launch().get();
        // Kept so the wait below can tell when sign-in has replaced the hotel with a freshly
        // fetched one.
        Hotel entered = Hotel.from(activity);
        new UuidAuthTask(activity, GUEST_UUID).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Signing in is only finished when the session is logged in, the hotel object has changed
        // and the loading dialog is gone; tapping before that could act on screens that are about
        // to be replaced.
        Ui.waitFor("the guest to sign in", () -> SessionStore.getInstance().isLoggedIn() && Hotel.from(activity) != entered
                && activity.getSupportFragmentManager().findFragmentByTag("loading-dialog") == null);
        return activity;
    }

    private static Fragment top(MainActivity activity) {
        // The fragment currently in R.id.container, or null if none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void top(MainActivity activity, Class<? extends Fragment> type) {
        // Waits for the fragment to be resumed as well as of the right type, so views found
        // afterwards belong to a screen the guest can use; the type's simple name labels a
        // timeout.
        Ui.waitFor(type.getSimpleName(), () -> type.isInstance(top(activity)) && top(activity).isResumed());
    }

    /**
     * Taps the shown text once the screen shows it: the text's view, or the row that holds it.
     */
    private static void tap(MainActivity activity, String text) {
        View[] found = new View[1];
        // Searches the whole window again on each poll, so text that appears late is still found.
        Ui.waitFor("\"" + text + "\"", () -> (found[0] = withText(activity.getWindow().getDecorView(), text)) != null);
        View view = found[0];
        // Climbs from the label to the nearest clickable ancestor, such as a list row holding the
        // text.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // One idle so the work the click posted runs before the next step.
        Ui.waitFor("the tap on \"" + text + "\"", () -> true);
    }

    /**
     * Depth-first in child order, returning the first match: only shown TextViews whose text
     * equals the given string exactly, and never an EditText, so typed input is never taken for a
     * label.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown()
                && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
