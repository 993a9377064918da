/*
 * Abstract base for a result that is either delivered to a callback or chained through a
 * ResultTransform into a result of another type; neither constructor does any work.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public abstract class c0_2<R extends Result> {
    public c0_2() {
    }

    public abstract void b(@NonNull z_2<? super R> resultCallback);

    @ResultIgnorabilityUnspecified
    @NonNull
    public abstract <S extends Result> c0_2<S> then(@NonNull ResultTransform<? super R, ? extends S> resultTransform);

    public c0_2(int i) {
    }
}
