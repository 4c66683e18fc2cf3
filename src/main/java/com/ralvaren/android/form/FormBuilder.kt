/*
 * Chooses a control class from the descriptor's type and wires it to the host. Image fields get a
 * carousel callback that forwards image taps to the field callback and add taps to the context's
 * image picker. createControl shows and wires the clear button afterwards.
 */
package com.ralvaren.android.form

import android.content.Context
import android.view.View
import com.ralvaren.android.models.forms.FieldDescriptor
import com.ralvaren.android.models.forms.FieldType
import com.ralvaren.android.models.forms.OptionValue
import com.ralvaren.android.whitelabel.amsterdam.production.R
import unnamed.ImagePicker

/**
 * Makes the control for a field by its type.
 */
class FormBuilder(private val context: Context) {

    interface FieldCallback {
        fun clearField()

        /**
         * Receives the carousel's image uris, the tapped position and the field id.
         */
        fun showImages(uris: List<String>, position: Int, fieldId: Int)
    }

    interface OptionCallback {
        fun onOptionsSelected(options: List<OptionValue>)
    }

    /**
     * An image field's add tile opens the host activity's image picker for the field; a field that
     * can be cleared gets a clear button that asks the field callback to clear it.
     */
    @JvmOverloads
    fun createControl(descriptor: FieldDescriptor, optionCallback: OptionCallback? = null, fieldCallback: FieldCallback? = null): Control =
            create(descriptor, optionCallback, fieldCallback).also { control ->
                val clear = control.contentView.findViewById<View>(R.id.formClear)
                // The button stays as the layout left it unless the layout has one, the field
                // isn't read-only and a field callback is given.
                if (clear != null && control.isClearable && fieldCallback != null) {
                    clear.visibility = View.VISIBLE
                    // The tap goes to the host's clearField, not to control.clear().
                    clear.setOnClickListener { fieldCallback.clearField() }
                }
            }

    /**
     * Any type not listed, such as NUMBER or INFO, becomes a text control.
     */
    private fun create(descriptor: FieldDescriptor, optionCallback: OptionCallback?, fieldCallback: FieldCallback?): Control =
            when (descriptor.type) {
                FieldType.SELECT_ONE, FieldType.SELECT_MULTI -> SelectControl(context, descriptor, optionCallback)
                FieldType.CHECK -> CheckControl(context, descriptor)
                FieldType.DATE, FieldType.TIME, FieldType.DATE_TIME -> DateControl(context, descriptor)
                FieldType.DATE_RANGE -> DateRangeControl(context, descriptor)
                FieldType.IMAGE -> ImageCarouselControl(context, descriptor, object : FormCallbacks.CarouselCallback {
                    override fun onImageClick(uris: List<String>, position: Int, fieldId: Int) {
                        fieldCallback?.showImages(uris, position, fieldId)
                    }

                    // Only a context that is an ImagePickerHost opens a picker for this field's
                    // id; otherwise the tap does nothing.
                    override fun onAddImageClick() {
                        (context as? ImagePicker.ImagePickerHost)?.picker?.showPicker(descriptor.id)
                    }
                })
                else -> TextControl(context, descriptor)
            }
}
