/*
 * The target state id is read from the ticket in HotelDataStore when the task is built. The stored
 * ticket is replaced in onPostExecute only when the fetch after the edit succeeded.
 */
package com.ralvaren.android.network

import android.content.Context
import com.ralvaren.android.RalvaRen
import com.ralvaren.android.models.Ticket
import com.ralvaren.android.network.api.EditInventoryItemRequest
import retrofit.RetrofitError
import unnamed.HotelDataStore

/**
 * Deletes an inventory item by ending its ticket: the ticket moves to the last state of its
 * workflow. The ticket is fetched back and stored.
 */
open class DeleteInventoryItemTask(context: Context, private val ticketId: Int)
    : BaseAsyncTask<Void, Void, TaskResult<out Ticket>>(context, true) {

    /**
     * Read at construction, before the task runs, so the ticket must already be in HotelDataStore.
     * "Last" is the final entry of workflowState().values().
     */
    private val lastStateId = HotelDataStore.getInstance().getTicket(ticketId).workflowState().values().last().id

    override fun doInBackground(vararg params: Void?): TaskResult<out Ticket> {
        super.doInBackground(*params)
        return try {
            val api = RalvaRen.getApi()
            api.editInventoryItem(EditInventoryItemRequest.create(null, ticketId, lastStateId))
            TaskResult(api.fetchTicket(ticketId))
        } catch (e: RetrofitError) {
            // A failed call yields no ticket, with the server's reason only when errorMessage
            // finds one.
            TaskResult<Ticket>(null, errorMessage(e))
        }
    }

    override fun onPostExecute(result: TaskResult<out Ticket>) {
        super.onPostExecute(result)
        result.value?.let { HotelDataStore.getInstance().saveTicket(it) }
    }
}
