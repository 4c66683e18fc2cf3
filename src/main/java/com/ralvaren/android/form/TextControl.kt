/*
 * Binds an EditText to value through a TextWatcher: the descriptor's text fills it, the field's
 * type picks the keyboard, and every edit writes the whole text back.
 */
package com.ralvaren.android.form

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import com.ralvaren.android.models.forms.FieldDescriptor
import com.ralvaren.android.models.forms.FieldType
import com.ralvaren.android.whitelabel.amsterdam.production.R

/**
 * A text or number field; an info field only shows its text.
 */
class TextControl(context: Context, descriptor: FieldDescriptor) : Control(context, descriptor) {
    private val input: EditText = view.findViewById(R.id.formInput)

    init {
        // This is set before the watcher is added, so value keeps the descriptor's text untouched
        // here.
        input.setText(descriptor.value)
        input.isEnabled = !descriptor.isReadonly && descriptor.type != FieldType.INFO
        input.inputType = when {
            descriptor.type == FieldType.NUMBER -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // NUMBER is tested first, so a multiline number field still gets the number keyboard.
            descriptor.isMultiline -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            else -> InputType.TYPE_CLASS_TEXT
        }
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    override fun clear() {
        // The watcher then sets value to "" rather than null; isFilled counts blank text as empty.
        input.setText("")
    }

    override val layoutResId get() = R.layout.form_control_text
}
