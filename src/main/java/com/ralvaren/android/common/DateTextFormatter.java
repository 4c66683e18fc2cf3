/*
 * Converts dates between stored text and shown text: format and parse use one fixed US-locale
 * pattern with milliseconds and a numeric zone offset, while the display methods follow the
 * device's locale and settings.
 */
package com.ralvaren.android.common;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app shows and stores them.
 */
public final class DateTextFormatter {
    /**
     * The format of stored dates, the same as the server's.
     */
    public static final String STORED_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private DateTextFormatter() {
    }

    public static String format(Date date) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; the US locale keeps
        // the digits and pattern fixed whatever the device language.
        return new SimpleDateFormat(STORED_FORMAT, Locale.US).format(date);
    }

    /**
     * A stored date, or null when the text is empty or not a stored date.
     */
    public static Date parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // parse(String) reads from the start of the text and ignores anything left after a
            // full match; text that does not match returns null through the catch.
            return new SimpleDateFormat(STORED_FORMAT, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Context context, Date date) {
        return DateFormat.getDateFormat(context).format(date);
    }

    public static String formatInfoDate(Context context, Date date) {
        // Abbreviated month with both date and time, in the device's locale and 12- or 24-hour
        // setting.
        return DateUtils.formatDateTime(context, date.getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /**
     * How long ago the date was, such as "5 minutes ago".
     */
    public static CharSequence getTimeSince(Date date) {
        // With minute resolution no seconds are shown; dates in the future read as a time to come
        // rather than ago.
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
    }
}
