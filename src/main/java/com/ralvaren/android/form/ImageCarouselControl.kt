/*
 * Shows a field's images in a horizontal scrolling list and keeps an editable copy of them in step
 * with a CarouselAdapter. The constructor hands the copy's uris to the adapter and routes its
 * image and add clicks to the optional callback. addImage and removeImages change the copy first
 * and then push a fresh uri list to the adapter. The control has no text value: value, valueText
 * and hint always read null, and writes to value are dropped.
 */
package com.ralvaren.android.form

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.ralvaren.android.Resources
import com.ralvaren.android.adapters.CarouselAdapter
import com.ralvaren.android.form.FormCallbacks.CarouselCallback
import com.ralvaren.android.models.forms.FieldDescriptor
import com.ralvaren.android.models.forms.ImageDto
import com.ralvaren.android.whitelabel.amsterdam.production.R

class ImageCarouselControl(context: Context, fieldDescriptor: FieldDescriptor, callback: CarouselCallback?) : Control(context, fieldDescriptor) {

    /**
     * Copied list, so adds and removes never touch the descriptor's images; a null list starts
     * empty.
     */
    private val currentImages = fieldDescriptor.images?.toMutableList() ?: mutableListOf()

    private val carouselAdapter: CarouselAdapter
    init {
        val list = currentImages.map { it.uri }
        // With a null callback both clicks do nothing; an image click also passes this control's
        // id.
        carouselAdapter = CarouselAdapter(context, list,
                { imageList, position -> callback?.onImageClick(imageList, position, id) },
                { callback?.onAddImageClick() })
        view.findViewById<RecyclerView>(Resources.Ids.carousel).apply {
            adapter = carouselAdapter
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        }
    }

    override val valueText get() = getValueOrNull() as String?
    override val hint get() = getHintOrNull() as String?
    override val images get() = currentImages

    fun addImage(uri: String) {
        currentImages += ImageDto(uri = uri)
        carouselAdapter.updateItems(currentImages.map { it.uri })
    }

    fun removeImages(deletedList: List<String>) {
        currentImages.removeAll { image -> image.uri in deletedList }
        carouselAdapter.updateItems(currentImages.map { it.uri })
    }

    override var value: String?
        get() = null
        set(value) {}

    override val isClearable = false

    override val layoutResId: Int
        get() = R.layout.form_control_image_multi

    fun getValueOrNull(): Void? {
        return null
    }

    fun getHintOrNull(): Void? {
        return null
    }
}
