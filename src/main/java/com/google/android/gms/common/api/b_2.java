/*
 * Exception that carries a Status, builds its message from the status code and message, and
 * exposes the status and its parts through getters.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import annotation.Nullable2;

public class b_2 extends Exception {

    @Deprecated
    @NonNull
    protected final Status mStatus;

    public b_2(@NonNull Status status) {
        super(messageFor(status));
        this.mStatus = status;
    }

    // Formats the status as "code: message"
    private static String messageFor(Status status) {
        int statusCode = status.a;
        String statusMessage = status.b;
        // A missing message becomes empty, so a status with code 8 and no message gives the text
        // "8: ".
        if (statusMessage == null) {
            statusMessage = "";
        }
        int length = String.valueOf(statusCode).length();
        int length2 = String.valueOf(statusMessage).length();
        // The capacity counts the code digits, two characters for the separator and the message
        // length.
        StringBuilder sb = new StringBuilder(length + 2 + length2);
        sb.append(statusCode);
        sb.append(": ");
        sb.append(statusMessage);
        return sb.toString();
    }

    @NonNull
    public Status getStatus() {
        return this.mStatus;
    }

    public int getStatusCode() {
        // Reads the code from the stored status, so it matches getStatus().
        return this.mStatus.a;
    }

    @Nullable2
    @Deprecated
    public String getStatusMessage() {
        return this.mStatus.b;
    }
}
