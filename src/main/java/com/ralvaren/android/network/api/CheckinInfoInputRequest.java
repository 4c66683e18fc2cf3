/*
 * Check-in lookup body made of last name, room and reservation number, each serialized under a key
 * with the "login_" prefix. The constructor checks none of them for null.
 */
package com.ralvaren.android.network.api;

import com.google.gson.annotations.SerializedName;

public class CheckinInfoInputRequest {

    @SerializedName("login_lastName")
    private final String lastName;
    @SerializedName("login_hotelRoom")
    private final String hotelRoom;
    @SerializedName("login_reservationNumber")
    private final String reservationNumber;

    public CheckinInfoInputRequest(String lastName, String hotelRoom, String reservationNumber) {
        this.lastName = lastName;
        this.hotelRoom = hotelRoom;
        this.reservationNumber = reservationNumber;
    }
}
