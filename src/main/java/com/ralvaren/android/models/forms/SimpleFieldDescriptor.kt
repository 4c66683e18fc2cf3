/*
 * Plain FieldDescriptor built from constructor arguments. Defaults and @JvmOverloads let Java
 * callers leave out trailing ones, and each argument maps onto an interface property.
 */
package com.ralvaren.android.models.forms

open class SimpleFieldDescriptor @JvmOverloads constructor(
        override val id: Int,
        override val name: String,
        override val type: FieldType,
        required: Boolean = false,
        isAsap: Boolean = false,
        override val valueList: List<String>? = null,
        values: List<OptionValue>? = null,
        readonly: Boolean = false,
        multiline: Boolean = false,
        raw: String? = null,
        override val images: List<ImageDto>? = null,
        val lockedDate: Boolean = false
) : FieldDescriptor {
    override val isRequired = required
    override val optionValues = values
    override val isReadonly = readonly
    override val isMultiline = multiline
    override val value = raw

    /**
     * Inverted flag: the default isAsap of false makes isEmptyNotAsap true.
     */
    override val isEmptyNotAsap = !isAsap
}
