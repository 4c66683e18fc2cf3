/*
 * Sealed base for a submitted value, tied to one field id.
 */
package com.ralvaren.android.models.forms

sealed class FieldValueDto(val fieldId: Int)
