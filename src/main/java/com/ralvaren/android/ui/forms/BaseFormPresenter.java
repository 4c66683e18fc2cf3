/*
 * Base for each form's presenter. The activity calls submit, addImage, removeImages and
 * deleteItem, and the presenter answers through the public view field, which is null once the
 * screen is destroyed.
 */
package com.ralvaren.android.ui.forms;

import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.form.FieldControl;

import java.util.List;

/**
 * Fills a form screen and acts on what the guest does there. The screen sets itself as the view
 * while it exists, and null once it is gone.
 */
public abstract class BaseFormPresenter {
    public FormView view;

    /**
     * The session is taken for the forms that need it; this base does not.
     */
    protected BaseFormPresenter(SessionStore prefs) {
    }

    /**
     * Sends the form; every required control is filled.
     */
    public abstract void submit(List<FieldControl> controls);

    /**
     * fieldId is the tag the image pick was started with.
     */
    public abstract void addImage(int fieldId, String imageUri);

    public abstract void removeImages(int fieldId, List<String> deletedList);

    public abstract void deleteItem();
}
