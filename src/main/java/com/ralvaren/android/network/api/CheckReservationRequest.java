/*
 * Sends a confirmation code under the "confirmationCode" key; the value is fixed at construction
 * and has no getter.
 */
package com.ralvaren.android.network.api;

import com.google.gson.annotations.SerializedName;

public class CheckReservationRequest {
    @SerializedName("confirmationCode")
    private final String confirmationCode;

    public CheckReservationRequest(String confirmationCode) {
        this.confirmationCode = confirmationCode;
    }
}
