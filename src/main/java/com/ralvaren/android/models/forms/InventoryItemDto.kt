/*
 * Data for saving an inventory item: the optional previous item, type, identifier, price, date
 * range and field values.
 */
package com.ralvaren.android.models.forms

import com.ralvaren.android.models.inventory.InventoryItem
import java.util.Date

data class InventoryItemDto(
        val oldItem: InventoryItem?,
        val itemTypeId: Int,
        val identifier: String,
        val price: Float?,
        val startDate: Date?,
        val endDate: Date?,
        val valuesList: List<FieldValueDto>
)
