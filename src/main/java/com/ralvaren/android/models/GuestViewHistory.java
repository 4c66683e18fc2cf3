/*
 * Gson fills both fields from the "tickets" and "reservation" keys and leaves either null when its
 * key is missing. getTickets hands out the held list itself.
 */
package com.ralvaren.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The guest's tickets and reservation.
 */
public class GuestViewHistory {
    @SerializedName("tickets")
    private List<Ticket> tickets;
    @SerializedName("reservation")
    private Reservation reservation;

    public List<Ticket> getTickets() {
        return tickets;
    }

    public Reservation getReservation() {
        return reservation;
    }
}
