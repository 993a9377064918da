/*
 * Holds the overall status of a batch together with its member pending results, and returns a
 * member's result for the token that was issued when that member was added.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.concurrent.TimeUnit;

import app.signin.Preconditions;

public final class BatchResult implements Result {
    public final Status a;
    public final PendingResult[] b;

    public BatchResult(Status status, PendingResult[] pendingResultArr) {
        this.a = status;
        this.b = pendingResultArr;
    }

    @ResultIgnorabilityUnspecified
    @NonNull
    public <R extends Result> R a(@NonNull BatchResultToken<R> batchResultToken) {
        PendingResult[] pendingResultArr = this.b;
        boolean inRange = true;
        // An index equal to or past the array length fails the check; for example, with 3 members
        // index 3 is rejected.
        if (batchResultToken.a >= pendingResultArr.length) {
            inRange = false;
        }
        Preconditions.checkArgument(inRange, "The result token does not belong to this batch");
        // With a zero timeout the call does not wait for a member that has not yet finished.
        return (R) this.b[batchResultToken.a].await(0L, TimeUnit.MILLISECONDS);
    }

    @Override
    @NonNull
    public Status getStatus() {
        return this.a;
    }
}
