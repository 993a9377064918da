/*
 * Result pairing a required status with a boolean value; equality and hashing use both.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import annotation.Nullable2;
import sdk.KeepForSdk;
import util.Internal;
import app.signin.Preconditions;

public class h_2 implements Result {
    public final Status a;
    public final boolean b;

    @KeepForSdk
    @Internal
    public h_2(@NonNull Status status, boolean value) {
        // Rejects a null status here, so getStatus has a value to return.
        Preconditions.checkNotNull(status, "Status must not be null");
        this.a = status;
        this.b = value;
    }

    public boolean a() {
        return this.b;
    }

    @Override
    @NonNull
    public Status getStatus() {
        return this.a;
    }

    public final boolean equals(@Nullable2 Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof h_2)) {
            return false;
        }
        h_2 other = (h_2) obj;
        return this.a.equals(other.a) && this.b == other.b;
    }

    public final int hashCode() {
        // Starts from 17*31 = 527 and folds in the flag as 1 or 0; for example, a true flag adds
        // one to (status hash + 527) * 31.
        return ((this.a.hashCode() + 527) * 31) + (this.b ? 1 : 0);
    }
}
