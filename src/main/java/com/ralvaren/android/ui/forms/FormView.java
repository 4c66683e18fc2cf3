/*
 * Link between a form presenter and its screen. The presenter reads getContext, sets the title and
 * controls, and reports results through showSaved, showRequestError and deleteTicket.
 */
package com.ralvaren.android.ui.forms;

import android.content.Context;

import com.ralvaren.android.form.Control;

import java.util.List;

/**
 * The screen a form presenter fills and reports to.
 */
public interface FormView {
    Context getContext();

    /**
     * Activity already declares this signature, so an activity that implements the interface needs
     * no code for it.
     */
    void setTitle(CharSequence title);

    void setControls(List<Control> controls);

    void clearField(int fieldId);

    /**
     * Shows a field's images from the given position; the guest may delete some of them.
     */
    void showImages(List<String> uris, int position, int fieldId);

    void hideLoading();

    /**
     * The title names what was saved, for the screen to show.
     */
    void showSaved(String title);

    /**
     * Why is null when the server gave no reason.
     */
    void showRequestError(String title, String why);

    /**
     * Deletes the form's ticket and closes the form once it is gone; without a ticket (an item
     * not saved yet) the form just closes.
     */
    void deleteTicket(Integer ticketId);
}
