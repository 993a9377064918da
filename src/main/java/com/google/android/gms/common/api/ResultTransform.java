package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.w2_2;

import annotation.Nullable2;
import annotation.Overridable;

/**
 * Turns a finished result into the next pending result; b and createFailedResult handle the
 * failure side.
 */
public abstract class ResultTransform<R extends Result, S extends Result> {
    // Maps a result to the next pending result
    @Overridable
    @Nullable2
    public abstract PendingResult<S> c(@NonNull R result);

    /**
     * Final, so subclasses cannot change how a failure status is wrapped into a pending result.
     */
    @NonNull
    public final PendingResult<S> createFailedResult(@NonNull Status status) {
        return new w2_2<>(status);
    }

    // Maps a failure status; returns it unchanged by default
    @NonNull
    public Status b(@NonNull Status status) {
        return status;
    }
}
