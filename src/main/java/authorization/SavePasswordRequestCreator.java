/*
 * Rebuilds a SavePasswordRequest from a parcel in field-header layout: it reads headers until the
 * end offset from the object header, keeps fields 1, 2 and 3, skips any other field, then calls
 * ensureAtEnd.
 */
package authorization;

import android.os.Parcel;
import android.os.Parcelable;

import uk.SafeParcelReader;

public final class SavePasswordRequestCreator implements Parcelable.Creator {
    public SavePasswordRequestCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        SignInPassword signInPassword = null;
        String str = null;
        // Fields missing from the parcel stay null, or 0 for field 3.
        int i = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The cast keeps the header's low 16 bits, which hold the field id.
            char fieldId = (char) readHeader;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader);
                    } else {
                        i = SafeParcelReader.readInt(parcel, readHeader);
                    }
                } else {
                    str = SafeParcelReader.createString(parcel, readHeader);
                }
            } else {
                signInPassword = SafeParcelReader.createParcelable(parcel, readHeader, SignInPassword.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new SavePasswordRequest(signInPassword, str, i);
    }

    @Override
    public final Object[] newArray(int i) {
        // Reached only through the Parcelable.Creator contract for typed arrays.
        return new SavePasswordRequest[i];
    }

    public SavePasswordRequestCreator(int i) {}
}
