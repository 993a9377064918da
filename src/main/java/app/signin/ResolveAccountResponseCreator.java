/*
 * Decodes a ResolveAccountResponse from a safe-parcel encoded Parcel, as the counterpart of the
 * response's own writeToParcel. Fields 1 to 5 fill the version, binder, connection result and two
 * flags, and any other id is skipped.
 */
package app.signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import core.ConnectionResult;

import safeparcel.SafeParcelReader;

public final class ResolveAccountResponseCreator implements Parcelable.Creator {
    public ResolveAccountResponseCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        boolean saveDefaultAccount = false;
        boolean fromCrossClientAuth = false;
        IBinder binder = null;
        // Values the parcel leaves unset reach the constructor as initialised here, so a parcel
        // without field 3 yields a response with a null connection result.
        ConnectionResult connectionResult = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits as the field id; the full header is still passed
            // to each read call.
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                version = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId == 2) {
                binder = SafeParcelReader.readIBinder(parcel, readInt);
            } else if (fieldId == 3) {
                connectionResult = SafeParcelReader.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
            } else if (fieldId == 4) {
                saveDefaultAccount = SafeParcelReader.readBoolean(parcel, readInt);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                fromCrossClientAuth = SafeParcelReader.readBoolean(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new ResolveAccountResponse(version, binder, connectionResult, saveDefaultAccount, fromCrossClientAuth);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResolveAccountResponse[size];
    }

    /**
     * The argument is ignored; the response's CREATOR uses this form.
     */
    public ResolveAccountResponseCreator(int variant) {
    }
}
