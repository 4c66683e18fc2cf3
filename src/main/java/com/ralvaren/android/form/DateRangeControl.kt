/*
 * Holds a start and an end date picked through DateControl.pick. The days are whole when the
 * descriptor is a SimpleFieldDescriptor with lockedDate; otherwise date and time are picked. Every
 * change goes through showDates, which redraws both texts and sets value.
 */
package com.ralvaren.android.form

import android.content.Context
import android.widget.TextView
import com.ralvaren.android.models.forms.FieldDescriptor
import com.ralvaren.android.models.forms.FieldType
import com.ralvaren.android.models.forms.SimpleFieldDescriptor
import com.ralvaren.android.whitelabel.amsterdam.production.R
import java.util.Date

/**
 * A period from a start to an optional end. A descriptor with lockedDate takes whole days only;
 * otherwise the times are picked too.
 */
class DateRangeControl(context: Context, descriptor: FieldDescriptor) : Control(context, descriptor) {
    private val type = if ((descriptor as? SimpleFieldDescriptor)?.lockedDate == true) FieldType.DATE else FieldType.DATE_TIME
    private val startText: TextView = view.findViewById(R.id.formDateStart)
    private val endText: TextView = view.findViewById(R.id.formDateEnd)
    /**
     * Both ends begin empty; the descriptor's value isn't read.
     */
    private var start: Date? = null
    private var end: Date? = null

    init {
        showDates()
        if (!descriptor.isReadonly) {
            startText.setOnClickListener { DateControl.pick(context, type, start) { setStart(it) } }
            // The end picker opens on the end, or on the start when no end is set.
            endText.setOnClickListener { DateControl.pick(context, type, end ?: start) { setEnd(it) } }
        }
    }

    fun setStart(date: Date?) {
        start = date
        showDates()
    }

    fun setEnd(date: Date?) {
        end = date
        showDates()
    }

    fun getStartDate(): Date? = start

    fun getEndDate(): Date? = end

    private fun showDates() {
        val none = view.context.getString(R.string.form_pick_date)
        startText.text = start?.let { DateControl.format(type, it) } ?: none
        endText.text = end?.let { DateControl.format(type, it) } ?: none
        // Only the start goes into value, in the display format rather than the stored one, so a
        // set start alone makes a required range count as filled.
        value = start?.let { DateControl.format(type, it) }
    }

    override fun clear() {
        start = null
        end = null
        showDates()
    }

    override val layoutResId get() = R.layout.form_control_date_range
}
