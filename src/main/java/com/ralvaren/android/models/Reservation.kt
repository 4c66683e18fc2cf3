/*
 * Gson-mapped reservation that adds a display name and a lookup of its custom field values by
 * field id.
 */
package com.ralvaren.android.models

import android.util.SparseArray
import com.ralvaren.android.models.inventory.FieldValue
import com.google.gson.annotations.SerializedName

data class Reservation(
    @SerializedName("id") val id: Int,
    @SerializedName("lastname") val lastName: String,
    @SerializedName("firstname") val firstName: String?,
    @SerializedName("roomNumber") val roomNumber: String,
    @SerializedName("reservationNumber") val reservationNumber: String?,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("status") val status: KeyValue?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("customFieldValues") private val valuesList: List<FieldValue>
){
    /**
     * A null or blank first name gives lastName alone; firstName "X" with lastName "Y" gives "X
     * Y".
     */
    val fullName get() = if (firstName.isNullOrBlank()) lastName else "$firstName $lastName"

    @Transient private var _values: SparseArray<FieldValue>? = null
    val values: SparseArray<FieldValue> get() {
        if (_values == null) {
            _values = SparseArray<FieldValue>().also { spa ->
                for (value in valuesList) {
                    spa.put(value.fieldId(), value)
                }
            }
        }
        return _values!!
    }
}
