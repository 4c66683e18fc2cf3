/*
 * Holds the error list from a server error body and extracts it from a Retrofit failure.
 */
package com.ralvaren.android.network.api;

import java.util.List;

import retrofit.RetrofitError;

import timber.log.Timber;

public class ErrorResponse {

    private List<Error> errors;

    public boolean hasErrors() {
        return errors != null && !errors.isEmpty();
    }

    public List<Error> getErrors() {
        return errors;
    }

    /**
     * Returns null when the list is missing or empty, because hasErrors guards the index.
     */
    public Error getFirstError() {
        return hasErrors() ? errors.get(0) : null;
    }

    public static ErrorResponse fromRetrofitError(RetrofitError e) {
        // Only HTTP failures carry a response body, so network, conversion and unexpected failures
        // return null straight away.
        if (e.getKind() == RetrofitError.Kind.HTTP) {
            try {
                return (ErrorResponse) e.getBodyAs(ErrorResponse.class);
            } catch (RuntimeException ex) {
                // A body that cannot be converted is logged and yields null instead of throwing,
                // so callers must handle a null result.
                Timber.e(ex, "Failed to parse an error response");
            }
        }
        return null;
    }

    public static class Error {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
