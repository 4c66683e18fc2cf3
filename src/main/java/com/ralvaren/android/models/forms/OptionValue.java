/*
 * Exposes a select choice's id and its display value.
 */
package com.ralvaren.android.models.forms;

/**
 * One choice of a select field.
 */
public interface OptionValue {
    int getId();

    String getValue();
}
