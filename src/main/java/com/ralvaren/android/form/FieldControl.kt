/*
 * Lists what form code reads from a control: its field id, text, read-only flag and images.
 */
package com.ralvaren.android.form

import com.ralvaren.android.models.forms.ImageDto

/**
 * What a form reads from one of its controls.
 */
interface FieldControl {
    val id: Int
    val valueText: String?
    val isReadonly: Boolean
    val images: List<ImageDto>?
}
