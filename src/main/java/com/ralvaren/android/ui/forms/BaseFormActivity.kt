/*
 * Ties a form activity to a BaseFormPresenter through FormView. onCreate attaches the activity as
 * the presenter's view and onDestroy detaches it, so the presenter only reaches a live screen. The
 * presenter pushes controls through setControls, which rebuilds the content layout, and submit
 * checks them before handing them back. Images come in from ImagePicker to addImage and go out
 * through showImages to ImageViewerActivity, and deletions return in onActivityResult as
 * removeImages. Both saving and deleting end in onItemSaved, which closes with RESULT_OK.
 */
package com.ralvaren.android.ui.forms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import com.ralvaren.android.activities.BaseActivity
import com.ralvaren.android.form.Control
import com.ralvaren.android.models.Ticket
import com.ralvaren.android.network.DeleteInventoryItemTask
import com.ralvaren.android.network.TaskResult
import com.ralvaren.android.ui.gallery.ImageViewerActivity
import com.ralvaren.android.whitelabel.amsterdam.production.R
import unnamed.ImagePicker

/**
 * A screen with one form. Its presenter fills it with controls; submit sends them once every
 * required one is filled, delete asks the presenter to delete the item, and image fields add
 * images through the picker and show them in the image viewer, where the guest may delete some.
 */
abstract class BaseFormActivity : BaseActivity(), FormView, ImagePicker.ImagePickerHost {

    abstract val formPresenter: BaseFormPresenter

    /**
     * Built with the activity itself; it relies on this class to forward saved state in the save
     * and restore callbacks and results in onActivityResult.
     */
    override val picker = ImagePicker(this)
    private lateinit var content: LinearLayout
    /**
     * Empty until the presenter calls setControls; submit and clearField work only on this list.
     */
    private var controls: List<Control> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_form)
        bindViews()
        setupToolbar()
        // A form has no logo; its toolbar shows the title the presenter sets.
        onToolbarLogoMissing()
        content = findViewById(R.id.content)
        // A picked path goes to the presenter with the tag the pick was started with, which
        // addImage takes as the field id; a cancelled pick does nothing.
        picker.setListener(object : ImagePicker.Listener {
            override fun onImageSelected(tag: Int, path: String) {
                formPresenter.addImage(tag, path)
            }

            override fun onCancelled() {}
        })
        // Attached only after content and the picker listener are set, so presenter calls through
        // the view find them ready.
        formPresenter.view = this
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, so a presenter that outlives the screen no longer calls
        // into it.
        formPresenter.view = null
        super.onDestroy()
    }

    /**
     * Called from BaseActivity's onCreate, before the subclass's onCreate body runs.
     */
    override fun handleIntent(intent: Intent) {
        parseIntent(intent)
    }

    open fun parseIntent(intent: Intent) {}

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_form, menu)
        // Subclasses adjust the inflated menu_form items here; returning true always shows the
        // menu.
        configureMenu(menu)
        return true
    }

    open fun configureMenu(menu: Menu) {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.actionSubmit -> {
            submit()
            true
        }
        R.id.action_delete -> {
            formPresenter.deleteItem()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Nothing is sent while a required control is empty; the message names every such control.
     */
    private fun submit() {
        // emptyRequired returns one message String, and an empty String means every required
        // control is filled.
        val empty = Control.emptyRequired(controls)
        if (empty.isEmpty()) {
            formPresenter.submit(controls)
        } else {
            showValidationError(empty)
        }
    }

    abstract fun showValidationError(validationMessage: String)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ImageViewerActivity.REQUEST_CODE) {
            // Leaving the viewer without deleting anything gives no OK result, so nothing changes.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // These are the key names ImageViewerActivity writes; a missing tag gives field 0.
                formPresenter.removeImages(data.getIntExtra("EXTRA_TAG", 0), data.getStringArrayListExtra("EXTRA_DELETED"))
            }
        } else if (!picker.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The picker's state goes into the bundle so onRestoreInstanceState can hand it back after
        // the activity is recreated.
        picker.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        picker.onRestoreInstanceState(savedInstanceState)
    }

    fun onItemSaved() {
        // RESULT_OK tells the opening screen the item changed; saving and deleting both end here.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun getContext(): Context = this

    override fun setControls(controls: List<Control>) {
        this.controls = controls
        // Old views are removed first, so a second setControls replaces the form instead of adding
        // to it.
        content.removeAllViews()
        controls.forEach { content.addView(it.contentView) }
    }

    override fun clearField(fieldId: Int) {
        // An id with no matching control is ignored.
        controls.find { it.id == fieldId }?.clear()
    }

    override fun showImages(uris: List<String>, position: Int, fieldId: Int) {
        // Copied into an ArrayList because the intent extra takes one; fieldId travels as the
        // viewer's tag and comes back in onActivityResult.
        ImageViewerActivity.start(this, ArrayList(uris), position, fieldId)
    }

    /**
     * The save task's progress dialog is the loading indicator, and the task closes it itself.
     */
    override fun hideLoading() {}

    /**
     * The screen that opened the form tells the guest, from the result.
     */
    override fun showSaved(title: String) {
        onItemSaved()
    }

    override fun deleteTicket(ticketId: Int?) {
        if (ticketId == null) {
            finish()
            return
        }
        // On success the form closes as after a save; on failure the error shows under the
        // activity title and the form stays open.
        object : DeleteInventoryItemTask(this, ticketId) {
            override fun onPostExecute(result: TaskResult<out Ticket>) {
                super.onPostExecute(result)
                if (result.isSuccessful) {
                    onItemSaved()
                } else {
                    showRequestError(title.toString(), result.errorMessage)
                }
            }
        }.execute()
    }
}
