/*
 * Holds the carousel's callback for taps on an image and on the add tile.
 */
package com.ralvaren.android.form

object FormCallbacks {
    interface CarouselCallback {
        fun onImageClick(uris: List<String>, position: Int, fieldId: Int)

        fun onAddImageClick()
    }
}
