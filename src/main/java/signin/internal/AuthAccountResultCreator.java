/*
 * Rebuilds AuthAccountResult from a Parcel by walking its tagged fields up to the end position
 * returned by validateObjectHeader, then calls the three-argument constructor.
 */
package signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class AuthAccountResultCreator implements Parcelable.Creator {
    public AuthAccountResultCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        int connectionResultCode = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header int as the field id, so a header
            // of 0x00040002 selects id 2; the whole int is still passed to each reader call.
            char c = (char) readInt;
            if (c == 1) {
                versionCode = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 2) {
                connectionResultCode = SafeParcelReader.readInt(parcel, readInt);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                intent = SafeParcelReader.createParcelable(parcel, readInt, Intent.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        // Fields missing from the parcel stay at 0, 0 and null, and a repeated id keeps the last
        // value read.
        return new AuthAccountResult(versionCode, connectionResultCode, intent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AuthAccountResult[i];
    }

    public AuthAccountResultCreator(int i) {
    }
}
