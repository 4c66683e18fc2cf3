package com.ralvaren.android.models;

/**
 * What a full hotel and a hotel preview share, so lists of either can stand for the hotels.
 */
public abstract class HotelBase extends AliceSortableEntity<HotelBase> {
}
