/*
 * Base of every form control: it builds the subclass's layout, labels it with the field's name
 * (required ones formatted through a string resource), and keeps the field's current text in
 * value, which each subclass updates from its widgets. The form reads controls through
 * FieldControl, checks them with isFilled and lists the required gaps with emptyRequired.
 */
package com.ralvaren.android.form

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ralvaren.android.models.forms.FieldDescriptor
import com.ralvaren.android.models.forms.ImageDto
import com.ralvaren.android.whitelabel.amsterdam.production.R

/**
 * One field of a form: its view, inflated from layoutResId, shows the field's name and takes its
 * value.
 */
abstract class Control(context: Context, val descriptor: FieldDescriptor) : FieldControl {
    /**
     * layoutResId is read here, during the base constructor and before any subclass field exists,
     * so an override must return a constant.
     */
    protected val view: View = LayoutInflater.from(context).inflate(layoutResId, null, false)

    init {
        view.findViewById<TextView>(R.id.formLabel).text =
                if (descriptor.isRequired) context.getString(R.string.form_required_label_fmt, descriptor.name) else descriptor.name
    }

    override val id get() = descriptor.id
    override val isReadonly get() = descriptor.isReadonly
    override val images: List<ImageDto>? get() = null
    open val hint: String? get() = null
    open var value: String? = descriptor.value
    override val valueText: String? get() = value
    open val isClearable = !descriptor.isReadonly
    abstract val layoutResId: Int

    /**
     * The view to put in the form.
     */
    val contentView: View get() = view

    /**
     * A required field must have a value or an image.
     */
    val isFilled get() = !descriptor.isRequired || !valueText.isNullOrBlank() || !images.isNullOrEmpty()

    open fun clear() {
        value = null
    }

    /**
     * joinToString's default separator is ", ", so empty fields named Name and Room give "Name,
     * Room".
     */
    companion object {
        /**
         * The names of the required controls left empty, comma-separated; empty when all are
         * filled.
         */
        @JvmStatic
        fun emptyRequired(controls: List<Control>): String = controls.filter { !it.isFilled }.joinToString { it.descriptor.name }
    }
}
