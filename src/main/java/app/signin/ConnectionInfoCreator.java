/*
 * Reads a ClientIdentity from a safe-parcel encoded Parcel, taking the uid from field 1 and the
 * package name from field 2, and skipping any other field id.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class ConnectionInfoCreator implements Parcelable.Creator {
    public ConnectionInfoCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Both values keep these defaults when their field is absent, giving a uid of 0 and a null
        // package name.
        String packageName = null;
        int uid = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                uid = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                packageName = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new ClientIdentity(uid, packageName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ClientIdentity[size];
    }

    /**
     * The argument is ignored; this behaves like the no-argument constructor.
     */
    public ConnectionInfoCreator(int variant) {
    }
}
