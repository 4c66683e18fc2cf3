/*
 * The id is final and set in the constructor, so a request body built from it cannot change after
 * creation.
 */
package com.ralvaren.android.network.api.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * A reference to a server entity, sent and answered as {"id": n}.
 */
public class IdEntity {
    @SerializedName("id")
    private final int id;

    public IdEntity(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
