/*
 * Rebuilds SignInResponse from a Parcel. Ids 1, 2 and 3 fill the version, the ConnectionResult and
 * the ResolveAccountResponse, with the last two decoded through their own CREATORs. Any other id
 * is passed to skipUnknownField.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import common.ConnectionResult;

import app.signin.ResolveAccountResponse;

import safeparcel.SafeParcelReader;

public final class SignInResponseCreator implements Parcelable.Creator {
    public SignInResponseCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        ConnectionResult connectionResult = null;
        ResolveAccountResponse resolveAccountResponse = null;
        int versionCode = 0;
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            // The id is the low 16 bits of the header int, so a header of 0x00100003 selects id 3;
            // the full int is still passed to the reader.
            char c = (char) readInt;
            if (c == 1) {
                versionCode = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 2) {
                connectionResult = SafeParcelReader.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                resolveAccountResponse = SafeParcelReader.createParcelable(parcel, readInt, ResolveAccountResponse.CREATOR);
            }
        }
        // ensureAtEnd runs after the loop, once dataPosition has reached the end value taken from
        // validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new SignInResponse(versionCode, connectionResult, resolveAccountResponse);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInResponse[i];
    }

    public SignInResponseCreator(int i) {
    }
}
