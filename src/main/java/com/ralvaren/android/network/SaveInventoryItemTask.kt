/*
 * Turns an InventoryItemDto into an EditInventoryItemRequest in the background, uploading picked
 * images while the field values are mapped, so each image is on the server before the item
 * request. A null oldItem calls placeInventoryItem and anything else calls editInventoryItem.
 * Either call's id is used to fetch the ticket, which onPostExecute saves into HotelDataStore.
 */
package com.ralvaren.android.network

import android.content.Context
import android.net.Uri
import com.ralvaren.android.AliceApi
import com.ralvaren.android.RalvaRen
import com.ralvaren.android.models.Image
import com.ralvaren.android.models.Ticket
import com.ralvaren.android.models.forms.FieldValueDto
import com.ralvaren.android.models.forms.ImageDto
import com.ralvaren.android.models.forms.ImagesValueDto
import com.ralvaren.android.models.forms.InventoryItemDto
import com.ralvaren.android.models.forms.SimpleValueDto
import com.ralvaren.android.models.inventory.FieldValue
import com.ralvaren.android.network.api.EditInventoryItemRequest
import com.ralvaren.android.network.api.ErrorResponse
import java.io.File
import java.io.IOException
import retrofit.RetrofitError
import timber.log.Timber
import unnamed.HotelDataStore
import unnamed.UploadImageFile

/**
 * Uploads the item's new images, then adds the item as a new ticket, or edits the item and the
 * workflow state of its ticket when it replaces an old item. The ticket is fetched back and stored.
 */
open class SaveInventoryItemTask(context: Context, private val item: InventoryItemDto, private val ticketId: Int?, private val workflowStateId: Int?)
    : BaseAsyncTask<Void, Void, TaskResult<out Ticket>>(context, true) {

    override fun doInBackground(vararg params: Void?): TaskResult<out Ticket> {
        super.doInBackground(*params)
        return try {
            val api = RalvaRen.getApi()
            // fieldValue runs for each value while the payload is built, so uploads happen one at
            // a time and a failed upload ends the save before any item request is sent.
            val payload = EditInventoryItemRequest.AddRequestPayload.create(item.identifier, item.itemTypeId, item.price,
                    item.startDate, item.endDate, item.valuesList.map { fieldValue(api, it) })
            val request = EditInventoryItemRequest.create(payload, ticketId, workflowStateId)
            // Which call runs depends only on item.oldItem; ticketId and workflowStateId go into
            // the request either way.
            val id = if (item.oldItem == null) api.placeInventoryItem(request).id else api.editInventoryItem(request).id
            TaskResult(api.fetchTicket(id))
        } catch (e: RetrofitError) {
            TaskResult<Ticket>(null, errorMessage(e))
        } catch (e: IOException) {
            Timber.e(e, "Failed to read a picked image")
            // Neither value nor reason, so the result is unsuccessful and shows no server reason.
            TaskResult<Ticket>(null, null)
        }
    }

    /**
     * The when has no else branch, which compiles only because FieldValueDto is sealed and these
     * branches cover its subtypes.
     */
    private fun fieldValue(api: AliceApi, value: FieldValueDto): FieldValue = when (value) {
        is SimpleValueDto -> FieldValue.create(value.fieldId, value.value)
        is ImagesValueDto -> FieldValue.create(value.fieldId, value.images.map { upload(api, it) })
    }

    /**
     * An image the server has keeps its id; a picked one (id -1) is copied from its uri to a file
     * and uploaded.
     */
    private fun upload(api: AliceApi, image: ImageDto): Image {
        if (image.id != -1) {
            return Image(image.id, image.uri)
        }
        // The copy lives in the cache dir and is deleted in the finally block whether the upload
        // succeeds or throws.
        val file = File.createTempFile("upload", ".jpg", context.cacheDir)
        try {
            // use closes both streams even when copying fails. An IOException here is caught in
            // doInBackground.
            context.contentResolver.openInputStream(Uri.parse(image.uri))!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            return api.uploadImage(UploadImageFile(file))
        } finally {
            file.delete()
        }
    }

    override fun onPostExecute(result: TaskResult<out Ticket>) {
        super.onPostExecute(result)
        result.value?.let { HotelDataStore.getInstance().saveTicket(it) }
    }
}

/**
 * Only a 406 answer carries a reason for the guest: its first error's message. Otherwise null.
 */
internal fun errorMessage(e: RetrofitError): String? {
    Timber.e(e, "An inventory item request failed")
    // Every failure is logged first. The kind is checked before e.response is read, so the
    // response is only read for HTTP errors.
    if (e.kind != RetrofitError.Kind.HTTP || e.response.status != 406) {
        return null
    }
    val errors = ErrorResponse.fromRetrofitError(e)
    // A 406 whose body holds no errors gives null as well.
    return if (errors != null && errors.hasErrors()) errors.firstError.message else null
}
