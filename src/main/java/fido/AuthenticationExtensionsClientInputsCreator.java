/*
 * Rebuilds an AuthenticationExtensions object from a SafeParcel-encoded Parcel. The object header
 * gives the position where this object's data ends, and each field header after it is read in
 * turn. The field id sends the field to the CREATOR of the matching extension type: ids 2 through
 * 11 map to one type each, and any other id is skipped. Extensions absent from the parcel stay
 * null, and a repeated id keeps the last value read. The int constructor ignores its argument.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class AuthenticationExtensionsClientInputsCreator implements Parcelable.Creator {
    public AuthenticationExtensionsClientInputsCreator() {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where this object's fields end;
        // the loop below stops there.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        FidoAppIdExtension fidoAppIdExtension = null;
        CableAuthenticationExtension cableAuthenticationExtension = null;
        UserVerificationMethodExtension userVerificationMethodExtension = null;
        MinPinLengthExtension minPinLengthExtension = null;
        GoogleSessionIdExtension googleSessionIdExtension = null;
        GoogleSilentVerificationExtension googleSilentVerificationExtension = null;
        DevicePublicKeyExtension devicePublicKeyExtension = null;
        GoogleTunnelServerIdExtension googleTunnelServerIdExtension = null;
        ThirdPartyPaymentExtension thirdPartyPaymentExtension = null;
        PrfInputs prfInputs = null;
        // Each pass consumes exactly one field, by parsing it or skipping it, so the position
        // keeps advancing toward the end position.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header, which are compared here as the
            // field id; the whole header is still passed to the reader calls.
            switch ((char) readHeader) {
                case 2:
                    fidoAppIdExtension = SafeParcelReader.createParcelable(parcel, readHeader, FidoAppIdExtension.CREATOR);
                    break;
                case 3:
                    cableAuthenticationExtension = SafeParcelReader.createParcelable(parcel, readHeader, CableAuthenticationExtension.CREATOR);
                    break;
                case 4:
                    userVerificationMethodExtension = SafeParcelReader.createParcelable(parcel, readHeader, UserVerificationMethodExtension.CREATOR);
                    break;
                case 5:
                    minPinLengthExtension = SafeParcelReader.createParcelable(parcel, readHeader, MinPinLengthExtension.CREATOR);
                    break;
                case 6:
                    googleSessionIdExtension = SafeParcelReader.createParcelable(parcel, readHeader, GoogleSessionIdExtension.CREATOR);
                    break;
                case 7:
                    googleSilentVerificationExtension = SafeParcelReader.createParcelable(parcel, readHeader, GoogleSilentVerificationExtension.CREATOR);
                    break;
                // The char literals '\b', '\t' and '\n' are field ids 8, 9 and 10.
                case '\b':
                    devicePublicKeyExtension = SafeParcelReader.createParcelable(parcel, readHeader, DevicePublicKeyExtension.CREATOR);
                    break;
                case '\t':
                    googleTunnelServerIdExtension = SafeParcelReader.createParcelable(parcel, readHeader, GoogleTunnelServerIdExtension.CREATOR);
                    break;
                case '\n':
                    thirdPartyPaymentExtension = SafeParcelReader.createParcelable(parcel, readHeader, ThirdPartyPaymentExtension.CREATOR);
                    break;
                case 11:
                    prfInputs = SafeParcelReader.createParcelable(parcel, readHeader, PrfInputs.CREATOR);
                    break;
                default:
                    // An unknown id is skipped using the size in its header, so the position still
                    // moves past it and the loop can finish.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position given by the object header.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Extensions that were not in the parcel are passed as null, in the order the
        // AuthenticationExtensions constructor expects.
        return new AuthenticationExtensions(fidoAppIdExtension, cableAuthenticationExtension, userVerificationMethodExtension, minPinLengthExtension, googleSessionIdExtension, googleSilentVerificationExtension, devicePublicKeyExtension, googleTunnelServerIdExtension, thirdPartyPaymentExtension, prfInputs);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new AuthenticationExtensions[size];
    }

    public AuthenticationExtensionsClientInputsCreator(int ignored) {}
}
