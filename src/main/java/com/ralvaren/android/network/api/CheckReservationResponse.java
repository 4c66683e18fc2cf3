/*
 * Gson fills lastName from the "lastName" key and leaves it null when the server omits it.
 */
package com.ralvaren.android.network.api;

import com.google.gson.annotations.SerializedName;

/**
 * The last name of the reservation a confirmation code belongs to.
 */
public class CheckReservationResponse {
    @SerializedName("lastName")
    private String lastName;

    public String getLastName() {
        return lastName;
    }
}
