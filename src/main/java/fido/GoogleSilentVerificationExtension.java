/*
 * Carries one boolean flag as SafeParcel field 1, and GoogleSilentVerificationExtensionCreator
 * reads it back. Two instances are equal when their flags match. Hashing boxes the flag, so equal
 * instances hash alike.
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

@Class(creator = "GoogleSilentVerificationExtensionCreator")
public final class GoogleSilentVerificationExtension extends AbstractSafeParcelable {
    @NonNull
    @Field(getter = "getSilentVerification", id = 1)
    public final boolean silentVerification;

    @Constructor
    public GoogleSilentVerificationExtension(@NonNull @Param(id = 1) boolean silentVerification) {
        // Boolean.valueOf boxes the argument and the assignment unboxes it, so the field ends up
        // equal to the argument.
        this.silentVerification = Boolean.valueOf(silentVerification);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof GoogleSilentVerificationExtension)) {
            return false;
        }
        return this.silentVerification == ((GoogleSilentVerificationExtension) obj).silentVerification;
    }

    @Override
    public final int hashCode() {
        // Boxing lets Arrays.hashCode use Boolean.hashCode, so the hash can take only two values,
        // one for each state of the flag.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.silentVerification)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // The flag is always written, so a false value travels as an explicit false rather than as
        // an absent field.
        SafeParcelWriter.writeBoolean(parcel, 1, this.silentVerification);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    public static final Parcelable.Creator<GoogleSilentVerificationExtension> CREATOR = new GoogleSilentVerificationExtensionCreator(0);
}
