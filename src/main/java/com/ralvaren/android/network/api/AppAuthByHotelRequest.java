/*
 * Request body holding only a hotel id, which Gson serializes under the JSON key "hotelId".
 */
package com.ralvaren.android.network.api;

import com.google.gson.annotations.SerializedName;

public class AppAuthByHotelRequest {

    @SerializedName("hotelId")
    private final int hotelId;

    public AppAuthByHotelRequest(int hotelId) {
        this.hotelId = hotelId;
    }
}
