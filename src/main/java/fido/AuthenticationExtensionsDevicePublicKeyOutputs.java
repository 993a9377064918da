/*
 * Holds two optional byte arrays, a signature and an authenticator output, and carries them across
 * a Parcel as SafeParcel fields 1 and 2. Equality and hashing go by array content, so two
 * instances with equal bytes, or with the same fields null, compare equal and hash alike. The
 * arrays are stored as given and exposed as public final fields, so changing their contents
 * changes this object's equality and hash.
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

@Class(creator = "AuthenticationExtensionsDevicePublicKeyOutputsCreator")
public final class AuthenticationExtensionsDevicePublicKeyOutputs extends AbstractSafeParcelable {
    @Nullable
    @Field(getter = "getSignature", id = 1)
    public final byte[] signature;
    @Nullable
    @Field(getter = "getAuthenticatorOutput", id = 2)
    public final byte[] authenticatorOutput;

    @Constructor
    public AuthenticationExtensionsDevicePublicKeyOutputs(@Nullable @Param(id = 1) byte[] signature, @Nullable @Param(id = 2) byte[] authenticatorOutput) {
        this.signature = signature;
        this.authenticatorOutput = authenticatorOutput;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof AuthenticationExtensionsDevicePublicKeyOutputs)) {
            return false;
        }
        AuthenticationExtensionsDevicePublicKeyOutputs authenticationExtensionsDevicePublicKeyOutputs = (AuthenticationExtensionsDevicePublicKeyOutputs) obj;
        // Arrays.equals treats two null arrays as equal, and a null array as unequal to any
        // non-null one.
        return Arrays.equals(this.signature, authenticationExtensionsDevicePublicKeyOutputs.signature) && Arrays.equals(this.authenticatorOutput, authenticationExtensionsDevicePublicKeyOutputs.authenticatorOutput);
    }

    @Override
    public final int hashCode() {
        // deepHashCode hashes each byte array by content, with a null array counting as 0, which
        // keeps hashCode consistent with the Arrays.equals checks in equals.
        return Arrays.deepHashCode(new Object[]{this.signature, this.authenticatorOutput});
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // With false as the last argument, a null array writes no field at all, and the creator
        // then leaves that field null.
        SafeParcelWriter.writeByteArray(parcel, 1, this.signature, false);
        SafeParcelWriter.writeByteArray(parcel, 2, this.authenticatorOutput, false);
        // Back-fills the total size into the header begun above; the begin and finish calls must
        // bracket every field write.
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    public static final Parcelable.Creator<AuthenticationExtensionsDevicePublicKeyOutputs> CREATOR = new AuthenticationExtensionsDevicePublicKeyOutputsCreator(0);
}
