/*
 * Body carrying a single int confirmation id with no annotated JSON key.
 */
package com.ralvaren.android.network.api;

public class ConfirmationRequest {

    private final int confirmationId;

    public ConfirmationRequest(int confirmationId) {
        this.confirmationId = confirmationId;
    }
}
