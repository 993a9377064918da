/*
 * Reads an AuthenticationExtensionsDevicePublicKeyOutputs back from a Parcel written by its
 * writeToParcel. Field 1 becomes the signature, field 2 becomes the authenticator output, and any
 * other field id is skipped. Fields missing from the parcel stay null.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AuthenticationExtensionsDevicePublicKeyOutputsCreator implements Parcelable.Creator {
    public AuthenticationExtensionsDevicePublicKeyOutputsCreator() {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        byte[] signature = null;
        byte[] authenticatorOutput = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The cast keeps the low 16 bits of the header, the field id.
            char c = (char) readHeader;
            if (c == 1) {
                signature = SafeParcelReader.createByteArray(parcel, readHeader);
            } else if (c != 2) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                authenticatorOutput = SafeParcelReader.createByteArray(parcel, readHeader);
            }
        }
        // Checks that reading stopped exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new AuthenticationExtensionsDevicePublicKeyOutputs(signature, authenticatorOutput);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new AuthenticationExtensionsDevicePublicKeyOutputs[size];
    }

    public AuthenticationExtensionsDevicePublicKeyOutputsCreator(int ignored) {}
}
