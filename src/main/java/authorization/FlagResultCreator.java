/*
 * Rebuilds a BeginSignInRequest.PasswordRequestOptions from a safe-parcel stream: it reads the
 * object header, walks fields up to the end position, reads field id 1 as a boolean, skips every
 * other id, then validates the header. A missing field 1 leaves the flag false.
 */
package authorization;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class FlagResultCreator implements android.os.Parcelable.Creator {
    public FlagResultCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateHeader = SafeParcelReader.readHeader(parcel);
        boolean z = false;
        while (parcel.dataPosition() < validateHeader) {
            int readHeader = parcel.readInt();
            // The low 16 bits of each field header hold the field id.
            if ((65535 & readHeader) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                z = SafeParcelReader.readBoolean(parcel, readHeader);
            }
        }
        SafeParcelReader.validateObjectHeader(parcel, validateHeader);
        return new BeginSignInRequest.PasswordRequestOptions(z);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BeginSignInRequest.PasswordRequestOptions[i];
    }

    public FlagResultCreator(int i) {
    }
}
