/*
 * Submitted value that holds the images of one field.
 */
package com.ralvaren.android.models.forms

class ImagesValueDto(fieldId: Int, val images: List<ImageDto>) : FieldValueDto(fieldId)
