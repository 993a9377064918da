/*
 * Carries a single long session id as SafeParcel field 1, and SessionIdExtensionCreator reads it
 * back. Two instances are equal when their ids are numerically equal, and the hash comes from the
 * boxed id.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import androidx.annotation.Nullable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable.Class;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable.Constructor;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable.Field;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable.Param;

@Class(creator = "GoogleSessionIdExtensionCreator")
public final class GoogleSessionIdExtension extends AbstractSafeParcelable {
    @NonNull
    @Field(getter = "getSessionId", id = 1)
    public final long sessionId;

    @Constructor
    public GoogleSessionIdExtension(@NonNull @Param(id = 1) long sessionId) {
        // Long.valueOf boxes the parameter and the assignment unboxes it again, so the field holds
        // the value passed in, unchanged.
        this.sessionId = Long.valueOf(sessionId);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof GoogleSessionIdExtension)) {
            return false;
        }
        return this.sessionId == ((GoogleSessionIdExtension) obj).sessionId;
    }

    @Override
    public final int hashCode() {
        // Boxing the id lets Arrays.hashCode use Long.hashCode, which agrees with the equality
        // test on the raw value.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.sessionId)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // A primitive long is always written, including 0, so field 1 is present in every parcel
        // this method produces.
        SafeParcelWriter.writeLong(parcel, 1, this.sessionId);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    public static final Parcelable.Creator<GoogleSessionIdExtension> CREATOR = new SessionIdExtensionCreator(0);
}
