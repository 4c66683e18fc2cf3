/*
 * Read-only description of one form field: type, flags, choices, raw value and images, as controls
 * read them.
 */
package com.ralvaren.android.models.forms

interface FieldDescriptor {
    val id: Int
    val name: String
    val type: FieldType
    val isRequired: Boolean
    val isEmptyNotAsap: Boolean
    val valueList: List<String>?
    val optionValues: List<@JvmWildcard OptionValue>?
    val isReadonly: Boolean
    val isMultiline: Boolean
    val value: String?
    val images: List<ImageDto>?
}
