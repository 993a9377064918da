/*
 * Carries an account-auth outcome across a Parcel: a version number, an integer connection result
 * code and an optional resolution Intent. writeToParcel writes fields 1 to 3 in id order.
 * AuthAccountResultCreator rebuilds the object through the three-argument constructor, so the ids
 * here must match the ones its loop tests. getStatus derives a Status from the code alone.
 */
package signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import annotation.Nullable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "AuthAccountResultCreator")
public final class AuthAccountResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<AuthAccountResult> CREATOR =
        new AuthAccountResultCreator(0);
    @SafeParcelable.VersionField(id = 1)
    public final int versionCode;
    @SafeParcelable.Field(getter = "getConnectionResultCode", id = 2)
    public int connectionResultCode;
    @SafeParcelable.Field(getter = "getRawAuthResolutionIntent", id = 3)
    @Nullable
    public Intent rawAuthResolutionIntent;

    public AuthAccountResult() {
        // Uses version 2, code 0 and no Intent, so a default instance reports Status.f from
        // getStatus.
        this(2, 0, null);
    }

    @Override
    public final Status getStatus() {
        // Only code 0 maps to Status.f; every other value, negative ones included, maps to
        // Status.X.
        return connectionResultCode == 0 ? Status.f : Status.X;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.g0(parcel, 20293);
        SafeParcelWriter.f0(parcel, 1, 4);
        parcel.writeInt(versionCode);
        SafeParcelWriter.f0(parcel, 2, 4);
        parcel.writeInt(connectionResultCode);
        SafeParcelWriter.writeParcelable(parcel, 3, rawAuthResolutionIntent, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @SafeParcelable.Constructor
    public AuthAccountResult(
        @SafeParcelable.Param(id = 1) int versionCode,
        @SafeParcelable.Param(id = 2) int connectionResultCode,
        @Nullable @SafeParcelable.Param(id = 3) Intent intent) {
        this.versionCode = versionCode;
        this.connectionResultCode = connectionResultCode;
        rawAuthResolutionIntent = intent;
    }
}
