/*
 * Rebuilds an AuthenticationExtensionsClientOutputs from a SafeParcel-encoded Parcel. It reads
 * field headers up to the end position taken from the object header and hands ids 1 to 4 to the
 * CREATOR of the matching output type. Any other id is skipped, outputs not present stay null, and
 * a repeated id keeps its last value.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class AuthenticationExtensionsClientOutputsCreator implements Parcelable.Creator {
    public AuthenticationExtensionsClientOutputsCreator() {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        CredentialPropsExtension credentialPropsExtension = null;
        AuthenticationExtensionsDevicePublicKeyOutputs authenticationExtensionsDevicePublicKeyOutputs = null;
        AuthenticationExtensionsCredPropsOutputs authenticationExtensionsCredPropsOutputs = null;
        PrfOutputs prfOutputs = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The low 16 bits of the header are the field id.
            char c = (char) readHeader;
            if (c == 1) {
                credentialPropsExtension = SafeParcelReader.createParcelable(parcel, readHeader, CredentialPropsExtension.CREATOR);
            } else if (c == 2) {
                authenticationExtensionsDevicePublicKeyOutputs = SafeParcelReader.createParcelable(parcel, readHeader, AuthenticationExtensionsDevicePublicKeyOutputs.CREATOR);
            } else if (c == 3) {
                authenticationExtensionsCredPropsOutputs = SafeParcelReader.createParcelable(parcel, readHeader, AuthenticationExtensionsCredPropsOutputs.CREATOR);
            } else if (c != 4) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                prfOutputs = SafeParcelReader.createParcelable(parcel, readHeader, PrfOutputs.CREATOR);
            }
        }
        // Checks that reading stopped exactly at the end position from the object header.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new AuthenticationExtensionsClientOutputs(credentialPropsExtension, authenticationExtensionsDevicePublicKeyOutputs, authenticationExtensionsCredPropsOutputs, prfOutputs);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new AuthenticationExtensionsClientOutputs[size];
    }

    public AuthenticationExtensionsClientOutputsCreator(int ignored) {}
}
