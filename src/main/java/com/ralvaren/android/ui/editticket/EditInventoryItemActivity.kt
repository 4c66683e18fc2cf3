/*
 * Hosts the add-or-edit form for an inventory item and hands the form logic to an injected
 * InventoryItemPresenter. start launches it for a result with the item type id, an optional ticket
 * id and an optional existing item as intent extras. parseIntent copies those extras into fields,
 * and onCreate passes them to presenter.bindItem, so parseIntent has to run before that call.
 * Request and validation errors from the form are shown as Snackbars over the content layout.
 */
package com.ralvaren.android.ui.editticket

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.view.Menu
import android.widget.LinearLayout
import com.ralvaren.android.RalvaRen
import com.ralvaren.android.models.inventory.InventoryItem
import com.ralvaren.android.ui.forms.BaseFormActivity
import com.ralvaren.android.ui.forms.BaseFormPresenter
import com.ralvaren.android.whitelabel.amsterdam.production.R
import javax.inject.Inject
import unnamed.ActivityModule
import unnamed.nullIf
import unnamed.orDefault

class EditInventoryItemActivity: BaseFormActivity() {

    companion object {
        private val itemTypeIdExtra = "EXTRA_ITEM_TYPE_ID"
        private val ticketIdExtra = "EXTRA_TICKET_ID"
        private val EXTRA_ITEM = "EXTRA_ITEM"

        @JvmStatic
        @JvmOverloads
        fun start(fragment: Fragment, itemTypeId: Int, ticketId: Int = 0, item: InventoryItem? = null) {
            // Launched with request code 100; the default ticketId of 0 stands for no ticket and
            // is turned into null by parseIntent.
            fragment.startActivityForResult(buildIntent(fragment.context, itemTypeId, ticketId, item), 100)
        }
        private fun buildIntent(ctx: Context?, itemTypeId: Int, ticketId: Int, inventoryItem: InventoryItem?): Intent {
            return Intent(ctx, EditInventoryItemActivity::class.java)
                .putExtra(itemTypeIdExtra, itemTypeId)
                .putExtra(ticketIdExtra, ticketId)
                .putExtra(EXTRA_ITEM, inventoryItem)
        }
    }

    @Inject
    internal lateinit var presenter: InventoryItemPresenter
    private var itemTypeId = 0
    private var ticketId: Int? = null
    private var item: InventoryItem? = null
    private var editing = false

    override val formPresenter: BaseFormPresenter
        get() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.bindItem(itemTypeId, item, ticketId)
    }

    override fun parseIntent(intent: Intent) {
        itemTypeId = intent.getIntExtra(itemTypeIdExtra, 0)
        // nullIf maps the 0 default to null, so the presenter sees a null ticket id when none was
        // given.
        ticketId = intent.getIntExtra(ticketIdExtra, 0).nullIf(0)
        item = intent.getParcelableExtra(EXTRA_ITEM)
        // Editing mode is decided only by whether an existing item arrived in the intent.
        editing = item != null
    }

    override fun configureMenu(menu: Menu) {
        if (!editing) {
            // When adding a new item, the submit action is relabelled with the add string.
            menu.findItem(R.id.actionSubmit).setTitle(R.string.add)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 11 with RESULT_OK counts as a saved item; every result still goes on
        // to the superclass.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            onItemSaved()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    override fun showRequestError(title: String, why: String?) {
        // The message has two lines: the failure text formatted with the title, then why, or the
        // default recovery message in its place.
        val message = "${getString(R.string.request_failed_fmt, title)}\n${why.orDefault(getString(R.string.network_request_failure_default_recovery_message))}"
        Snackbar.make(
            findViewById<LinearLayout>(R.id.content),
            message,
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun showValidationError(validationMessage: String) {
        // LENGTH_INDEFINITE keeps the validation message on screen until it is dismissed or
        // replaced.
        Snackbar.make(
            findViewById<LinearLayout>(R.id.content),
            getString(R.string.place_order_validation_message_fmt, validationMessage),
            Snackbar.LENGTH_INDEFINITE
        ).show()
    }

    override fun injectDependencies() {
        // Extends the application component with an ActivityModule for this activity, which fills
        // the @Inject presenter field.
        RalvaRen.getInstance().component
            .plus(ActivityModule(this))
            .inject(this)
    }

}
