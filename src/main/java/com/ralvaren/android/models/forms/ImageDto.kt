/*
 * Serializable image entry; id stays -1 unless one is given.
 */
package com.ralvaren.android.models.forms

data class ImageDto(
        val id: Int = -1,
        val uri: String
) : java.io.Serializable
