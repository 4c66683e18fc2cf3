package com.ralvaren.android.ui.forms;

import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.form.FieldControl;

import java.util.List;

// SKELETON: replaced by the issue that writes this screen.
public abstract class BaseFormPresenter {
    public FormView view;
    protected final SessionStore prefs;
    protected BaseFormPresenter(SessionStore prefs) { this.prefs = prefs; }
    public abstract void submit(List<FieldControl> controls);
    public abstract void addImage(int fieldId, String uri);
    public abstract void removeImages(int fieldId, List<String> uris);
    public abstract void deleteItem();
}
