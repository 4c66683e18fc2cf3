/*
 * Submitted value holding one nullable string for one field.
 */
package com.ralvaren.android.models.forms

class SimpleValueDto(fieldId: Int, val value: String?) : FieldValueDto(fieldId)
