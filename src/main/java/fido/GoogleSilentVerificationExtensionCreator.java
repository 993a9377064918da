/*
 * Reads a GoogleSilentVerificationExtension back from a Parcel. Field 1 is read as a boolean and
 * other ids are skipped, and a parcel without field 1 yields false.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GoogleSilentVerificationExtensionCreator implements Parcelable.Creator {
    public GoogleSilentVerificationExtensionCreator() {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        boolean silentVerification = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // Compares the header's low 16 bits, the field id, against 1.
            if (((char) readHeader) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                silentVerification = SafeParcelReader.readBoolean(parcel, readHeader);
            }
        }
        // Checks that reading stopped exactly at the end position from the object header.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new GoogleSilentVerificationExtension(silentVerification);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new GoogleSilentVerificationExtension[size];
    }

    public GoogleSilentVerificationExtensionCreator(int ignored) {}
}
