/*
 * Reads one string from the parcel and parses it with PublicKeyCredentialType.fromString, passing
 * a null string through unchanged. A TypeParseException comes back wrapped in a RuntimeException,
 * and newArray makes PublicKeyCredentialType arrays.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProtocolVersionCreator implements Parcelable.Creator {
    public ProtocolVersionCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            return PublicKeyCredentialType.fromString(parcel.readString());
        } catch (PublicKeyCredentialType.TypeParseException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int i2) {
        return new PublicKeyCredentialType[i2];
    }

    public ProtocolVersionCreator(int i) {}
}
