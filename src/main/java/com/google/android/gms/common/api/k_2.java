/*
 * Wraps a result that is also a data buffer so the wrapper can be used as an IterableDataBuffer.
 * Each buffer method casts whatever e() returns to rk.a_2 and forwards the call to it.
 */
package com.google.android.gms.common.api;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Iterator;

import annotation.Nullable2;
import data.IterableDataBuffer;
import sdk.KeepForSdk;

@KeepForSdk
public class k_2<T, R extends rk.a_2<T> & Result> extends w_2<R> implements IterableDataBuffer<T> {
    @Override
    @Nullable2
    public final Bundle getMetadata() {
        return ((rk.a_2) e()).getMetadata();
    }

    @KeepForSdk
    public k_2(@NonNull R buffer) {
        // The buffer is handed to the base as a plain Result.
        super((Result) buffer);
    }

    @Override
    @NonNull
    public final Iterator<T> getIterator() {
        return ((rk.a_2) e()).getIterator();
    }

    @Override
    public final void release() {
        ((rk.a_2) e()).release();
    }

    @Override
    public final void close() {
        ((rk.a_2) e()).release();
    }

    @Override
    @NonNull
    public final T get(int i) {
        return (T) ((rk.a_2) e()).get(i);
    }

    @Override
    public final int getCount() {
        return ((rk.a_2) e()).getCount();
    }

    @Override
    public final boolean isClosed() {
        return ((rk.a_2) e()).isClosed();
    }

    @Override
    @NonNull
    public final Iterator<T> iterator() {
        return ((rk.a_2) e()).iterator();
    }

    @KeepForSdk
    public k_2() {
        // Passes 0 to the base instead of a result.
        super(0);
    }
}
