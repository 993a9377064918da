/*
 * Parcelable response that carries one byte array as field 1. writeToParcel and
 * BiometricKeysResponseCreator must agree on that id, because the creator keeps only field 1 and
 * passes every other header to the skip path.
 */
package wallet.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.signin.RetainedForParcel;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelable;
import safeparcel.SafeParcelWriter;

@RetainedForParcel
@SafeParcelable.Class(creator = "SetUpBiometricAuthenticationKeysResponseCreator")
public final class BiometricKeysResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BiometricKeysResponse> CREATOR = new BiometricKeysResponseCreator(0);
    @SafeParcelable.Field(id = 1)
    public final byte[] keyData;

    @SafeParcelable.Constructor
    public BiometricKeysResponse(@SafeParcelable.Param(id = 1) byte[] bytes) {
        // Stores the array as given; it is null when the parcel had no field 1.
        this.keyData = bytes;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        byte[] bytes = this.keyData;
        int start = SafeParcelWriter.g0(parcel, 20293);
        // The id 1 here must match the id the creator checks for.
        SafeParcelWriter.m(parcel, 1, bytes, false);
        SafeParcelWriter.h0(parcel, start);
    }
}
