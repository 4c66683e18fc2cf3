/*
 * Keeps a check box and value in step: the descriptor's text sets the box, and each toggle writes
 * "true" or "false" back to value.
 */
package com.ralvaren.android.form

import android.content.Context
import android.widget.CheckBox
import com.ralvaren.android.models.forms.FieldDescriptor
import com.ralvaren.android.whitelabel.amsterdam.production.R

/**
 * A yes-or-no field, "true" or "false".
 */
class CheckControl(context: Context, descriptor: FieldDescriptor) : Control(context, descriptor) {
    private val box: CheckBox = view.findViewById(R.id.formCheck)

    init {
        // toBoolean is true only for "true" in any letter case; null or any other text leaves the
        // box unchecked.
        box.isChecked = descriptor.value?.toBoolean() ?: false
        box.isEnabled = !descriptor.isReadonly
        value = box.isChecked.toString()
        box.setOnCheckedChangeListener { _, checked -> value = checked.toString() }
    }

    override fun clear() {
        // Unchecking fires the listener, so value becomes "false" rather than null.
        box.isChecked = false
    }

    override val layoutResId get() = R.layout.form_control_check
}
