/*
 * Rebuilds SignInRequest from a Parcel by looping over tagged fields up to the end from
 * validateObjectHeader. Id 1 fills the version and id 2 the ResolveAccountRequest through its
 * CREATOR. Any other id is passed to skipUnknownField.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.signin.ResolveAccountRequest;

import safeparcel.SafeParcelReader;

public final class SignInRequestCreator implements Parcelable.Creator {
    public SignInRequestCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        ResolveAccountRequest resolveAccountRequest = null;
        int versionCode = 0;
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                versionCode = SafeParcelReader.readInt(parcel, readInt);
            } else if (c != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                resolveAccountRequest = SafeParcelReader.createParcelable(parcel, readInt, ResolveAccountRequest.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        // Missing fields give version 0 and a null ResolveAccountRequest; a repeated id keeps the
        // last value read.
        return new SignInRequest(versionCode, resolveAccountRequest);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInRequest[i];
    }

    public SignInRequestCreator(int i) {
    }
}
