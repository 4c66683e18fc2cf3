/*
 * Shows a date field as locale text, while value keeps the same moment in DateTextFormatter's
 * stored format. A tap runs pick, which chains the platform date and time dialogs on one Calendar
 * according to the field type and hands the result to show. clear also goes through show. format
 * and pick are shared with the range control.
 */
package com.ralvaren.android.form

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.widget.TextView
import com.ralvaren.android.common.DateTextFormatter
import com.ralvaren.android.models.forms.FieldDescriptor
import com.ralvaren.android.models.forms.FieldType
import com.ralvaren.android.whitelabel.amsterdam.production.R
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/**
 * A date, a time or both, picked in the platform's dialogs; the value is the date in the stored
 * format.
 */
class DateControl(context: Context, descriptor: FieldDescriptor) : Control(context, descriptor) {
    private val text: TextView = view.findViewById(R.id.formDate)

    init {
        show(DateTextFormatter.parse(descriptor.value))
        if (!descriptor.isReadonly) {
            // The dialogs open on the value last chosen, parsed back from its stored text.
            text.setOnClickListener { pick(context, descriptor.type, DateTextFormatter.parse(value)) { show(it) } }
        }
    }

    private fun show(date: Date?) {
        value = date?.let { DateTextFormatter.format(it) }
        text.text = date?.let { format(descriptor.type, it) } ?: text.context.getString(R.string.form_pick_date)
    }

    override fun clear() = show(null)

    override val layoutResId get() = R.layout.form_control_date

    companion object {
        /**
         * Any type other than TIME and DATE_TIME, such as DATE or DATE_RANGE, falls to the medium
         * date alone.
         */
        fun format(type: FieldType, date: Date): String = when (type) {
            FieldType.TIME -> DateFormat.getTimeInstance(DateFormat.SHORT).format(date)
            FieldType.DATE_TIME -> DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date)
            else -> DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
        }

        /**
         * Asks for the date, then the time, as the type needs.
         */
        fun pick(context: Context, type: FieldType, current: Date?, done: (Date) -> Unit) {
            // With no current date, the dialogs open on now.
            val calendar = Calendar.getInstance().apply { if (current != null) time = current }
            val pickTime = {
                TimePickerDialog(context, { _, hour, minute ->
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    calendar.set(Calendar.MINUTE, minute)
                    // Only hour and minute are set, so the seconds come from the current date or
                    // from now.
                    done(calendar.time)
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
            }
            // A time alone keeps the day of the current date, or today.
            if (type == FieldType.TIME) {
                pickTime()
                return
            }
            DatePickerDialog(context, { _, year, month, day ->
                calendar.set(year, month, day)
                // For DATE_TIME, done runs only after both dialogs; cancelling either one leaves
                // the value as it was.
                if (type == FieldType.DATE_TIME) pickTime() else done(calendar.time)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
    }
}
