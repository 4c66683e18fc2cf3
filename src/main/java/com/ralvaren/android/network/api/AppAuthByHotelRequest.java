package com.ralvaren.android.network.api;

import unnamed.JsonKey;

/**
 * Request body that carries only the hotel id, sent as "hotelId".
 */
public class AppAuthByHotelRequest {

    @JsonKey("hotelId")
    private final int hotelId;

    public AppAuthByHotelRequest(int hotelId) {
        this.hotelId = hotelId;
    }
}
