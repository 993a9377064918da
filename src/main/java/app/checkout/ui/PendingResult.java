/*
 * Pairs a payment request that ended pending with an optional error; a null error means none was
 * reported. handled starts false and changes only through setHandled, and nothing here reads it.
 */
package app.checkout.ui;

import androidx.annotation.NonNull;

import annotations.Nullable2;

import errors.PaymentError;

import app.threeds.PaymentCallback;

public class PendingResult {
    public final PaymentError error;
    public final PaymentCallback request;
    public boolean handled;

    public PendingResult(@NonNull PaymentCallback request, @Nullable2 PaymentError error) {
        this.request = request;
        this.error = error;
    }

    public PaymentError getError() {
        return error;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public PaymentCallback getRequest() {
        return request;
    }

    public boolean isHandled() {
        return handled;
    }
}
