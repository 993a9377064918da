/*
 * Reads a GoogleSessionIdExtension from a Parcel. Field 1 is read as a long and other ids are
 * skipped, and if field 1 is missing the session id is 0.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionIdExtensionCreator implements Parcelable.Creator {
    public SessionIdExtensionCreator() {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        long sessionId = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The header's low 16 bits are the field id; only id 1 is read.
            if (((char) readHeader) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                sessionId = SafeParcelReader.readLong(parcel, readHeader);
            }
        }
        // Checks that reading stopped exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new GoogleSessionIdExtension(sessionId);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new GoogleSessionIdExtension[size];
    }

    public SessionIdExtensionCreator(int ignored) {}
}
