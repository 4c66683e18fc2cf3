/*
 * Drives the inventory item screens through the main screen against the stub backend, with the
 * guest signed in by GuestCheckinTask before every test. Helpers open the item types screen, open
 * the add or edit form, fill fields by their label, pick a photo through the picker dialog and
 * submit, then check the result on the backend, in HotelDataStore and on screen. Because
 * Robolectric doesn't deliver a finished form's result by itself, returnResult passes it to the
 * main screen by hand where a test needs the follow-up.
 */
package com.ralvaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.network.GuestCheckinTask;
import com.ralvaren.android.ui.editticket.EditInventoryItemActivity;
import com.ralvaren.android.ui.gallery.ImageViewerActivity;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.HotelDataStore;

/**
 * The guest's inventory items, through the Parking facility's inventory 91 on the my-stay tab and
 * the server in stubs/: added from the item types, edited and deleted from the inventory's items.
 */
@RunWith(AppTestRunner.class)
public class InventoryItemsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void signIn() {
        controller = Ui.launch();
        main = controller.get();
        // Signs in directly through the check-in task instead of the sign-in screen, then waits
        // until the session reports a login.
        new GuestCheckinTask(main, "Jansen", "AMS-1234", "eva.jansen@example.com").execute();
        Ui.waitFor("the guest to be signed in", () -> SessionStore.getInstance().isLoggedIn());
    }

    @Test
    public void addsAnItemWithAPhotoAndOffersTheMyStayTab() throws Exception {
        EditInventoryItemActivity form = openAddForm();
        type(form, "Licence plate", "AB-123-C");
        type(form, "Car make", "Volvo");
        pickPhoto(form);
        Intent viewer = Ui.nextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer is tagged with 124, the id of the photo field, which comes back in its
        // result.
        assertEquals(124, viewer.getIntExtra("EXTRA_TAG", 0));
        submit(form);

        // The licence plate is sent as the item's identifier, and the one picked photo was
        // uploaded once.
        JsonObject item = Backend.get().tickets().get(0).getAsJsonObject("inventoryItem");
        assertEquals("AB-123-C", item.get("identifier").getAsString());
        assertEquals(1, Backend.get().uploadCount());
        Ticket ticket = HotelDataStore.getInstance().getInventoryTickets(91).get(0);
        // Field 122 holds the car make; the photo field's image now points at the backend's
        // attachment URL instead of the local file.
        assertEquals("Volvo", ticket.getInventoryItem().values().get(122).value());
        assertTrue(ticket.getInventoryItem().values().get(124).images().get(0).getUri()
                .startsWith(Backend.get().url() + "/attachment/"));

        returnResult(form);
        // After the form's result reaches the main screen, a snackbar offers the my-stay tab; its
        // action restarts MainActivity with MY_STAY_TAB as EXTRA_TAB.
        Ui.waitFor("the snackbar", () -> main.findViewById(R.id.snackbar_action) != null);
        TextView action = main.findViewById(R.id.snackbar_action);
        assertEquals("View My stay", action.getText().toString());
        action.performClick();
        Intent tab = Ui.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals(MainActivity.Tab.MY_STAY_TAB, tab.getSerializableExtra("EXTRA_TAB"));
    }

    @Test
    public void editsAnItemsPrice() {
        Ticket ticket = addCar();
        EditInventoryItemActivity form = openEditForm(ticket);
        // The edit form opens filled with the saved values.
        assertEquals("Volvo", input(form, "Car make").getText().toString());
        type(form, "Price per day", "30.00");
        submit(form);

        JsonObject item = Backend.get().ticket(ticket.getId()).getAsJsonObject("inventoryItem");
        // The price arrives as 30.0, and the car make is sent again at index 1 of the field values
        // though it was not changed.
        assertEquals(30.0, item.get("price").getAsDouble(), 0);
        assertEquals("Volvo", item.getAsJsonArray("fieldValues").get(1).getAsJsonObject().get("value").getAsString());
        // The store keeps the price as a float.
        assertEquals(30.0f, HotelDataStore.getInstance().getTicket(ticket.getId()).getInventoryItem().price(), 0);
    }

    @Test
    public void deletingAnItemEndsItsTicket() {
        Ticket ticket = addCar();
        EditInventoryItemActivity form = openEditForm(ticket);
        shadowOf(form).clickMenuItem(R.id.action_delete);
        Ui.waitFor("the form to close", form::isFinishing);

        // Deleting finishes the form with RESULT_OK and sets the ticket's status to Finished on
        // the backend and in the store.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("Finished", Backend.get().ticket(ticket.getId()).getAsJsonObject("status").get("key").getAsString());
        assertTrue(HotelDataStore.getInstance().getTicket(ticket.getId()).isStatusTerminal());
        // The main screen was stopped while the form showed, so it is restarted before its list is
        // read, and the row shows Finished.
        controller.restart().resume();
        ListView items = main.findViewById(R.id.list);
        assertEquals("Finished", ((TextView) items.getAdapter().getView(0, null, items).findViewById(R.id.status_label)).getText().toString());
    }

    @Test
    public void anEmptyRequiredFieldIsNamedAndNothingIsSent() {
        EditInventoryItemActivity form = openAddForm();
        type(form, "Licence plate", "AB-123-C");
        shadowOf(form).clickMenuItem(R.id.actionSubmit);

        // Submitting without the required car make names the field in a snackbar, keeps the form
        // open and sends nothing to the backend.
        assertEquals("Please fill in: Car make", snackbarText(form));
        assertFalse(form.isFinishing());
        assertTrue(Backend.get().tickets().isEmpty());
    }

    @Test
    public void theServersReasonIsShownWhenItRefusesTheItem() {
        // Guests can't add this item type, so the item types screen doesn't list it.
        EditInventoryItemActivity.start(itemTypesScreen(), 102);
        // Item type 102 is started straight from the item types fragment, since the list shown to
        // guests leaves it out.
        EditInventoryItemActivity form = Ui.started(EditInventoryItemActivity.class);
        type(form, "Licence plate", "AB-123-C");
        shadowOf(form).clickMenuItem(R.id.actionSubmit);

        // The backend's refusal text follows the app's failure line, and the form stays open.
        assertEquals("Saving AB-123-C failed.\nGuests can't add a Valet-parked car", snackbarText(form));
        assertFalse(form.isFinishing());
    }

    @Test
    public void photosDeletedInTheViewerAreNotSaved() throws Exception {
        EditInventoryItemActivity form = openAddForm();
        type(form, "Licence plate", "AB-123-C");
        type(form, "Car make", "Volvo");
        String uri = pickPhoto(form);
        Intent viewer = Ui.nextStartedActivity();
        // The viewer's result lists the picked photo's URI under EXTRA_DELETED, tagged with the
        // photo field 124.
        ArrayList<String> deleted = new ArrayList<>(List.of(uri));
        shadowOf(form).receiveResult(viewer, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_DELETED", deleted).putExtra("EXTRA_TAG", 124));
        // One item left in the carousel means only the add tile remains after the deletion.
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.carousel)).getAdapter().getItemCount());
        submit(form);

        // Nothing is uploaded, but the photo field is still sent, at index 3 of the field values,
        // with no attachments.
        assertEquals(0, Backend.get().uploadCount());
        JsonObject photo = Backend.get().tickets().get(0).getAsJsonObject("inventoryItem")
                .getAsJsonArray("fieldValues").get(3).getAsJsonObject();
        assertEquals(124, photo.get("fieldId").getAsInt());
        assertEquals(0, photo.getAsJsonArray("attachments").size());
    }

    /**
     * Opens the my-stay tab, taps the first inventory and waits until the item types list has
     * rows; returns the fragment in the main container, which a test uses to start a form.
     */
    private Fragment itemTypesScreen() {
        main.findViewById(R.id.myStayTab).performClick();
        Ui.waitFor("the inventories", () -> main.findViewById(R.id.itemContainer) != null
                && ((ViewGroup) main.findViewById(R.id.itemContainer)).getChildCount() > 0);
        ((ViewGroup) main.findViewById(R.id.itemContainer)).getChildAt(0).performClick();
        Ui.waitFor("the item types", () -> main.findViewById(R.id.list) != null
                && ((ListView) main.findViewById(R.id.list)).getChildCount() > 0);
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the inventory's one item type a guest can add, the car. */
    private EditInventoryItemActivity openAddForm() {
        itemTypesScreen();
        ListView list = main.findViewById(R.id.list);
        // Exactly one addable type is listed, which is what lets a test tap position 0 as the car.
        assertEquals(1, list.getCount());
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        return Ui.started(EditInventoryItemActivity.class);
    }

    /**
     * Taps the ticket's row in the inventory's items; the main screen waits in the background
     * while the form shows.
     */
    private EditInventoryItemActivity openEditForm(Ticket ticket) {
        itemTypesScreen();
        // The menu action switches the container to the inventory's items; the wait expects one
        // ticket, the one the test just added.
        shadowOf(main).clickMenuItem(R.id.action_list_inventory_tickets);
        Ui.waitFor("the inventory's items", () -> main.findViewById(R.id.list) != null
                && ((ListView) main.findViewById(R.id.list)).getCount() == 1);
        ListView items = main.findViewById(R.id.list);
        assertEquals(ticket.getId(), ((Ticket) items.getItemAtPosition(0)).getId());
        // The row view comes from the adapter, and id 0 is passed for the click.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        EditInventoryItemActivity form = Ui.started(EditInventoryItemActivity.class);
        // The form is now in front, so the main screen is paused and stopped as Android would do.
        controller.pause().stop();
        return form;
    }

    /**
     * Adds a car with only the required fields, hands the result back to the main screen and
     * returns the stored ticket.
     */
    private Ticket addCar() {
        EditInventoryItemActivity form = openAddForm();
        type(form, "Licence plate", "AB-123-C");
        type(form, "Car make", "Volvo");
        submit(form);
        returnResult(form);
        return HotelDataStore.getInstance().getInventoryTickets(91).get(0);
    }

    /** Taps the add tile, then the gallery in the picker, which hands back a photo. */
    private static String pickPhoto(EditInventoryItemActivity form) throws Exception {
        RecyclerView carousel = form.findViewById(R.id.carousel);
        // The last child of the carousel is the add tile.
        carousel.getChildAt(carousel.getChildCount() - 1).performClick();
        Ui.waitFor("the picker", () -> ShadowDialog.getLatestDialog() != null);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent gallery = Ui.nextStartedActivity();
        // A small file is written into the form's files directory and its file: URI handed back as
        // the gallery's result; the URI is returned so a test can delete that photo later.
        File photo = new File(form.getFilesDir(), "car.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        String uri = Uri.fromFile(photo).toString();
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        return uri;
    }

    private static void submit(EditInventoryItemActivity form) {
        shadowOf(form).clickMenuItem(R.id.actionSubmit);
        // The form finishes only once the save is done, so waiting for that waits for the backend.
        Ui.waitFor("the item to be saved", form::isFinishing);
    }

    /** Hands the closed form's result to the item types screen that opened it. */
    private void returnResult(EditInventoryItemActivity form) {
        shadowOf(main).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    private static void type(Activity form, String label, String text) {
        input(form, label).setText(text);
    }

    /** The input of the form field with this label. */
    private static EditText input(Activity form, String label) {
        ViewGroup content = form.findViewById(R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View field = content.getChildAt(i);
            // Labels are matched by prefix, so a label with extra text after it still matches;
            // with no match the lookup fails with an AssertionError naming the label.
            if (((TextView) field.findViewById(R.id.formLabel)).getText().toString().startsWith(label)) {
                return field.findViewById(R.id.formInput);
            }
        }
        throw new AssertionError("No field " + label);
    }

    private static String snackbarText(Activity activity) {
        // Waits until a snackbar has been shown in the activity, then reads its text.
        Ui.waitFor("a message", () -> activity.findViewById(R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString();
    }
}
