package com.ralvaren.android.network

import android.content.Context
import com.ralvaren.android.models.Ticket
import com.ralvaren.android.models.forms.InventoryItemDto

// SKELETON: replaced by the issue that writes this screen.
open class SaveInventoryItemTask(context: Context, private val item: InventoryItemDto, private val ticketId: Int?, private val workflowStateId: Int?)
    : BaseAsyncTask<Void, Void, TaskResult<out Ticket>>(context, true)
