/*
 * FieldType lists the form control kinds and parses the server's data-type strings into them.
 * Several server names collapse onto one type, and any unmatched name becomes UNKNOWN.
 */
package com.ralvaren.android.models.forms;

import timber.log.Timber;

public enum FieldType
{
    TEXT,
    INFO,
    SELECT_ONE,
    SELECT_MULTI,
    DATE_TIME,
    TIME,
    DATE,
    NUMBER,
    CHECK,
    IMAGE,
    DATE_RANGE,
    UNKNOWN;

    public static FieldType parseDataType(String dataType)
    {
        // Matching is exact and case-sensitive. A null dataType throws because of the String
        // switch.
        switch (dataType)
        {
            case "Text":
                return TEXT;
            case "Info":
                return INFO;
            case "SelectOneOption":
            case "SelectOneSub":
            case "SelectOne":
                return SELECT_ONE;
            case "SelectMultiOption":
            case "SelectMultiSub":
            case "SelectMulti":
                return SELECT_MULTI;
            case "DateTime":
                return DATE_TIME;
            case "Time":
                return TIME;
            case "Date":
                return DATE;
            case "Number":
                return NUMBER;
            case "Check":
                return CHECK;
            // The server name "Photo" maps to IMAGE.
            case "Photo":
                return IMAGE;
            default:
                // Unknown types are only logged at debug level, so the form treats them as UNKNOWN
                // instead of failing.
                Timber.d("Unsupported Control type: %s", dataType);
                return UNKNOWN;
        }
    }
}
