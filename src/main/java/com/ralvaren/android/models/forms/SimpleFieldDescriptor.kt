package com.ralvaren.android.models.forms

open class SimpleFieldDescriptor @JvmOverloads constructor(
        override val id: Int,
        override val name: String,
        override val type: FieldType,
        override val isRequired: Boolean = false,
        isAsap: Boolean = false,
        override val valueList: List<String>? = null,
        override val optionValues: List<OptionValue>? = null,
        override val isReadonly: Boolean = false,
        override val isMultiline: Boolean = false,
        override val value: String? = null,
        override val images: List<ImageDto>? = null
) : FieldDescriptor {
    /**
     * isAsap is kept only inverted: the default false makes isEmptyNotAsap true.
     */
    override val isEmptyNotAsap = !isAsap
}
