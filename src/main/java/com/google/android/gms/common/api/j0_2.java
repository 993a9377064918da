/*
 * Pending result bound to the main looper that keeps a single given result r for
 * createFailedResult to hand back.
 */
package com.google.android.gms.common.api;

import android.os.Looper;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class j0_2<R extends Result> extends BasePendingResult<R> {
    public final Result r;

    public j0_2(Result result) {
        super(Looper.getMainLooper());
        this.r = result;
    }

    // Only a status with the stored result's code yields a result
    @Override
    public final R createFailedResult(Status status) {
        if (status.a == this.r.getStatus().a) {
            // The stored result is cast to R unchecked.
            return (R) this.r;
        }
        // Any other code throws; for example, a stored result with code 0 and a status with code
        // 15 end up here.
        throw new UnsupportedOperationException("Creating failed results is not supported");
    }
}
