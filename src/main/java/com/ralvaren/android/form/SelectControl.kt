/*
 * Builds one check box or radio button per option and keeps value as the checked options' ids. The
 * checked states come from the descriptor's value before the listeners are attached. After that,
 * every change runs onChecked, which keeps a single choice where needed, recomputes value and
 * reports the chosen options to the callback.
 */
package com.ralvaren.android.form

import android.content.Context
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import com.ralvaren.android.models.forms.FieldDescriptor
import com.ralvaren.android.models.forms.FieldType
import com.ralvaren.android.models.forms.OptionValue
import com.ralvaren.android.whitelabel.amsterdam.production.R

/**
 * A choice among the field's options, one or several; its value is the chosen options' ids,
 * comma-separated.
 */
class SelectControl(context: Context, descriptor: FieldDescriptor, private val callback: FormBuilder.OptionCallback?)
    : Control(context, descriptor) {
    private val options: List<OptionValue> = descriptor.optionValues.orEmpty()
    private val buttons: List<CompoundButton>
    private val multiple = descriptor.type == FieldType.SELECT_MULTI

    init {
        val group = view.findViewById<LinearLayout>(R.id.formOptions)
        // A stored value such as "3,7" checks the options with ids 3 and 7.
        val selected = descriptor.value?.split(",").orEmpty()
        buttons = options.map { option ->
            val button = if (multiple) CheckBox(context) else RadioButton(context)
            button.text = option.value
            button.isChecked = option.id.toString() in selected
            button.isEnabled = !descriptor.isReadonly
            group.addView(button)
            button
        }
        buttons.forEach { button -> button.setOnCheckedChangeListener { changed, checked -> onChecked(changed, checked) } }
    }

    private fun onChecked(changed: CompoundButton, checked: Boolean) {
        // The buttons sit in a plain LinearLayout, so a single choice is kept here. Each button
        // this unchecks fires onChecked again, so the callback may hear the same choice twice.
        if (checked && !multiple) {
            buttons.filter { it !== changed }.forEach { it.isChecked = false }
        }
        // buttons was built by mapping options, so index i matches in both lists.
        val chosen = options.filterIndexed { i, _ -> buttons[i].isChecked }
        value = if (chosen.isEmpty()) null else chosen.joinToString(",") { it.id.toString() }
        callback?.onOptionsSelected(chosen)
    }

    /**
     * Each uncheck runs onChecked, leaving value null and sending an empty list.
     */
    override fun clear() {
        buttons.forEach { it.isChecked = false }
    }

    override val layoutResId get() = R.layout.form_control_select
}
