package com.ralvaren.android.ui.forms;

import android.content.Context;

import com.ralvaren.android.form.Control;

import java.util.List;

// SKELETON: replaced by the issue that writes this screen.
public interface FormView {
    Context getContext();
    void setTitle(CharSequence title);
    void setControls(List<Control> controls);
    void clearField(int fieldId);
    void showImages(List<String> uris, int position, int fieldId);
    void hideLoading();
    void showSaved(String title);
    void showRequestError(String title, String why);
    void showValidationError(String message);
}
