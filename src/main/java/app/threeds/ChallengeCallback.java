/*
 * Single-method callback that receives a payment callback plus an error, which is null when there
 * is none.
 */
package app.threeds;

import androidx.annotation.NonNull;

import annotations.Nullable;

@FunctionalInterface
public interface ChallengeCallback {

    void onComplete(@NonNull PaymentCallback paymentCallback, @Nullable errors.PaymentError paymentError);
}
