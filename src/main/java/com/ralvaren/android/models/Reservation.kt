package com.ralvaren.android.models

import android.util.SparseArray
import com.ralvaren.android.models.inventory.FieldValue
import unnamed.ko

data class Reservation(
    @ko(a = "id") val id: Int,
    @ko(a = "lastname") val lastName: String,
    @ko(a = "firstname") val firstName: String?,
    @ko(a = "roomNumber") val roomNumber: String,
    @ko(a = "reservationNumber") val reservationNumber: String?,
    @ko(a = "uuid") val uuid: String,
    @ko(a = "status") val status: KeyValue?,
    @ko(a = "phone") val phone: String?,
    @ko(a = "email") val email: String?,
    @ko(a = "customFieldValues") private val valuesList: List<FieldValue>
){
    /**
     * A null or blank first name gives just the last name, with no leading space.
     */
    val fullName get() = if (firstName.isNullOrBlank()) lastName else "$firstName $lastName"

    private var _values: SparseArray<FieldValue>? = null
    val values: SparseArray<FieldValue> get() {
        if (_values == null) {
            // Built once on first access; if two entries share a fieldId, SparseArray.put keeps
            // the later one.
            _values = SparseArray<FieldValue>().also { spa ->
                for (value in valuesList) {
                    spa.put(value.fieldId(), value)
                }
            }
        }
        return _values!!
    }
}
