// Stand-in for com.google.android.ump.FormError (Google UMP, not served here): the message of a consent error.
package com.google.android.ump;

public final class FormError {

    private final String message;

    FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
