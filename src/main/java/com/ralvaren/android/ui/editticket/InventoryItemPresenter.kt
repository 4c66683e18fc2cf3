/*
 * Builds the inventory item form and turns the filled-in controls back into a save request.
 * bindItem looks up the item type, its inventory, the hotel and any ticket state in
 * HotelDataStore, builds one control per built-in property and custom field, and hands the list to
 * the view. Built-in properties use negative ids, while custom fields keep their own ids, which
 * submit relies on when it separates the two. submit sends the DTO through an AsyncTask and
 * reports the outcome to the view, and the image and delete methods act on the stored controls.
 * bindItem must run first, because itemType and formControls are lateinit.
 */
package com.ralvaren.android.ui.editticket

import android.os.AsyncTask
import com.ralvaren.android.common.Analytics
import com.ralvaren.android.common.SessionStore
import com.ralvaren.android.form.Control
import com.ralvaren.android.form.DateRangeControl
import com.ralvaren.android.form.FieldControl
import com.ralvaren.android.form.FormBuilder
import com.ralvaren.android.form.ImageCarouselControl
import com.ralvaren.android.models.Ticket
import com.ralvaren.android.models.forms.FieldType
import com.ralvaren.android.models.forms.FieldValueDto
import com.ralvaren.android.models.forms.ImagesValueDto
import com.ralvaren.android.models.forms.InventoryItemDto
import com.ralvaren.android.models.forms.OptionValue
import com.ralvaren.android.models.forms.SimpleFieldDescriptor
import com.ralvaren.android.models.forms.SimpleValueDto
import com.ralvaren.android.models.inventory.FormField
import com.ralvaren.android.models.inventory.InventoryItem
import com.ralvaren.android.models.inventory.InventoryItemType
import com.ralvaren.android.network.TaskResult
import com.ralvaren.android.network.SaveInventoryItemTask
import com.ralvaren.android.ui.forms.BaseFormPresenter
import com.ralvaren.android.whitelabel.amsterdam.production.R
import unnamed.HotelDataStore
import unnamed.nullIfEmpty

class InventoryItemPresenter(private val storage: HotelDataStore, prefs: SessionStore)
    : BaseFormPresenter(prefs) {

    /**
     * Null when the form is not tied to a ticket.
     */
    private var ticketId: Int? = null
    /**
     * Null when adding a new item; this also decides between update and insert tracking.
     */
    private var editingItem: InventoryItem? = null
    private lateinit var itemType: InventoryItemType

    /**
     * Set at the end of bindItem; addImage and removeImages search it for image carousels by id.
     */
    private lateinit var formControls: List<Control>

    /**
     * These negative ids keep the built-in controls apart from custom fields, which submit picks
     * out by id > 0.
     */
    private val IDENTIFIER_FIELD_ID = -1
    private val EFFECTIVE_PERIOD_FIELD_ID = -2
    private val PRICE_FIELD_ID = -3
    private val STATUS_FIELD_ID = -4

    /**
     * Forwards field events from the form builder to the presenter's view, doing nothing while the
     * view is null.
     */
    class FormFieldCallback(private val field: FormField,
                            private val presenter: InventoryItemPresenter,
                            private val item: InventoryItem?,
                            private val controls: ArrayList<Control>,
                            private val builder: FormBuilder)
        : FormBuilder.FieldCallback {

        override fun clearField() {
            presenter.view?.clearField(field.id)
        }

        override fun showImages(uris: List<String>, position: Int, fieldId: Int) {
            presenter.view?.showImages(uris, position, fieldId)
        }
    }

    fun bindItem(itemTypeId: Int, item: InventoryItem?, ticketId: Int?) {
        this.ticketId = ticketId
        editingItem = item
        // The !! calls throw if the item type or its inventory is not in storage.
        itemType = storage.getInventoryItemType(itemTypeId)!!
        val inventory = storage.getInventory(itemType.inventoryId())!!
        val hotel = storage.getCurrentHotel()
        // Ticket state is looked up only when a ticket id was given; otherwise the status select
        // gets no options or current value.
        val ticketState = ticketId?.let { storage.getTicket(it).workflowState() }

        view.setTitle(itemType.name())
        val controls = ArrayList<Control>()
        val context = view.context
        val builder = FormBuilder(context)

        //region Properties
        controls.add(builder.createControl(
            SimpleFieldDescriptor(
                id = IDENTIFIER_FIELD_ID,
                name = inventory.identifierLabel(),
                type = FieldType.TEXT,
                required = true,
                raw = item?.identifier()
            )
        ))

        // The effective period label must be non-null whenever hasEffectivePeriod is true, or the
        // !! throws.
        if (inventory.hasEffectivePeriod()) {
            val dateRangeControl = builder.createControl(
                SimpleFieldDescriptor(
                    id = EFFECTIVE_PERIOD_FIELD_ID,
                    name = inventory.effectivePeriodLabel()!!,
                    type = FieldType.DATE_RANGE,
                    required = false,
                    lockedDate = true
                )
            ) as DateRangeControl
            // When adding, both ends are null, so the range starts empty.
            dateRangeControl.setStart(item?.effectiveStart())
            dateRangeControl.setEnd(item?.effectiveEnd())
            controls.add(dateRangeControl)
        }

        // The price is shown formatted without a currency symbol; submit later reads this text
        // back with toFloat.
        if (inventory.hasPrice()) {
            controls.add(builder.createControl(
                SimpleFieldDescriptor(
                    id = PRICE_FIELD_ID,
                    name = inventory.priceLabel()!!,
                    type = FieldType.NUMBER,
                    required = false,
                    raw = item?.price()?.let { hotel.formatCurrencyWithoutSymbol(it) }
                )
            ))
        }
        //endregion

        //region Inventory custom fields
        for (field in inventory.fields() + itemType.fields()) {
            // Inventory fields come before item type fields. A stored value takes priority, and
            // otherwise the field's default is used, with an empty default becoming null.
            val rawString = item?.values()?.get(field.id)?.value()
            val images = item?.values()?.get(field.id)?.images()
            controls.add(
                builder.createControl(
                    SimpleFieldDescriptor(
                        id = field.id,
                        name = field.name(),
                        type = field.type(),
                        required = field.isRequired,
                        values = field.valueList(),
                        readonly = field.isReadonly,
                        multiline = field.isMultiline,
                        raw = rawString ?: (field.defaultValue().nullIfEmpty()),
                        images = images
                    ),
                    null,
                    FormFieldCallback(field, this, item, controls, builder)
                )
            )
        }
        //endregion

        //region Ticket state field
        if (item != null) {
            // The status select appears only for an existing item; its options come from the
            // ticket's workflow state.
            controls.add(builder.createControl(
                SimpleFieldDescriptor(
                    id = STATUS_FIELD_ID,
                    name = context.getString(R.string.ticket_status),
                    required = true,
                    type = FieldType.SELECT_ONE,
                    values = ticketState?.values(),
                    raw = ticketState?.currentStateId()?.toString()),
                object : FormBuilder.OptionCallback {
                    override fun onOptionsSelected(options: List<OptionValue>) {
                        // Selecting a status only records an analytics event; the chosen value is
                        // read later in submit.
                        val facility = storage.getFacility(inventory.facilityId())
                        Analytics.ItemEvents.trackItemStatusSelect(inventory, facility, item.id)
                    }
                }
            ))
        }
        //endregion

        formControls = controls.toList()
        // Stored as a read-only copy so that later image calls find the same control instances the
        // view shows.
        view.setControls(formControls)
    }

    override fun submit(controls: List<FieldControl>) {
        // associateBy keeps the last control for a duplicated id.
        val values = controls.associateBy { it.id }
        // The identifier control is required; !! throws if it is absent or its text is null.
        val identifier = values[IDENTIFIER_FIELD_ID]!!.valueText!!
        // as? yields null when the inventory has no effective period, so start and end stay null.
        val effectivePeriodControl = values[EFFECTIVE_PERIOD_FIELD_ID] as? DateRangeControl
        val start = effectivePeriodControl?.getStartDate()
        val end = effectivePeriodControl?.getEndDate()
        // Null text gives a null price; text such as "12.50" becomes 12.5f, while text toFloat
        // cannot parse throws NumberFormatException.
        val price = values[PRICE_FIELD_ID]?.valueText?.toFloat()
        // Present only when editing, where the status select holds the chosen state id.
        val state = values[STATUS_FIELD_ID]?.valueText?.toInt()
        // Only editable custom fields are sent. Non-blank text becomes a simple value; otherwise
        // an image list, or the empty value of a field without images.
        val customFields: List<FieldValueDto> = controls.filter {
            // Positive ids only, so the built-in controls with ids -1 to -4 never go into the
            // custom field list.
            it.id > 0 && !it.isReadonly
        }.map {control->
            if (!control.valueText.isNullOrBlank()) {
                SimpleValueDto(control.id, control.valueText!!)
            } else {
                control.images?.let { ImagesValueDto(control.id, it) } ?: SimpleValueDto(control.id, control.valueText)
            }
        }
        // editingItem is null for a new item.
        val itemDto = InventoryItemDto(editingItem, itemType.id, identifier, price, start, end, customFields)

        // Runs the save on the thread pool; onPostExecute then runs on the main thread with the
        // result.
        val saveTask = object: SaveInventoryItemTask(view.context, itemDto, ticketId, state) {
            override fun onPostExecute(result: TaskResult<out Ticket>) {
                super.onPostExecute(result)
                // If the view is gone by the time the save finishes, the result is ignored.
                val v = view ?: return
                v.hideLoading()
                if (result.isSuccessful) {
                    v.showSaved(itemDto.identifier)
                } else {
                    v.showRequestError(itemDto.identifier, result.errorMessage)
                }
            }
        }
        saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        // Tracking happens right after the save starts, before its result is known.
        trackItemEvent()
    }

    override fun addImage(fieldId: Int, imageUri: String) {
        // as? makes this a no-op for an unknown id or a control that is not an image carousel.
        val control = formControls.find { it.id == fieldId } as? ImageCarouselControl
        control?.apply {
            addImage(imageUri)
            val carouselImages = images
            // Opens the viewer on the newly added last image; with 3 images the position is 2.
            view?.showImages(carouselImages.map { it.uri }, carouselImages.size - 1, fieldId)
        }
    }

    override fun removeImages(fieldId: Int, deletedList: List<String>) {
        val control = formControls.find { it.id == fieldId } as? ImageCarouselControl
        // Does nothing when no image carousel has this id.
        control?.removeImages(deletedList)
    }

    override fun deleteItem() {
        val inventory = storage.getInventory(itemType.inventoryId())!!
        // editingItem?.id is null when no existing item is bound.
        Analytics.ItemEvents.trackItemDelete(inventory, storage.getFacility(inventory.facilityId()), editingItem?.id)
        // Deletion is delegated to the view with the possibly null ticket id.
        view.deleteTicket(ticketId)
    }

    private fun trackItemEvent() {
        val inventory = storage.getInventory(itemType.inventoryId())!!
        val selectedFacility = storage.getFacility(inventory.facilityId())
        // An existing item is tracked as an update; otherwise the event is an insert.
        if (editingItem != null) {
            Analytics.ItemEvents.trackItemUpdate(inventory, selectedFacility, editingItem?.id)
        } else {
            Analytics.InventoryEvents.trackItemInsert(inventory, selectedFacility)
        }
    }
}
