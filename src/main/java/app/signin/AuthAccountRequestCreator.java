/*
 * Rebuilds a ResolveAccountRequest from a safe-parcel encoded Parcel. It reads the object header
 * to find where the object ends, walks the tagged fields up to that position, then builds the
 * request from whatever it found. Fields missing from the parcel keep their starting values, so
 * version and sessionId stay 0 and both accounts stay null.
 */
package app.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import safeparcel.SafeParcelReader;

public final class AuthAccountRequestCreator implements Parcelable.Creator {
    public AuthAccountRequestCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        GoogleSignInAccount googleSignInAccount = null;
        Account account = null;
        int version = 0;
        int sessionId = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header choose the field, since the cast to char drops
            // the rest. The whole header is still passed to each read call.
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                version = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId == 2) {
                account = SafeParcelReader.createParcelable(parcel, readInt, Account.CREATOR);
            } else if (fieldId == 3) {
                sessionId = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                googleSignInAccount = SafeParcelReader.createParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new ResolveAccountRequest(version, account, sessionId, googleSignInAccount);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResolveAccountRequest[size];
    }

    public AuthAccountRequestCreator(int variant) {
    }
}
