/*
 * Reads a single boolean from SafeParcel field 1 and builds a ThirdPartyPaymentExtension from it.
 * Unknown field ids are skipped, and a parcel without field 1 leaves the flag false.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class BooleanFlagExtensionCreator implements Parcelable.Creator {
    public BooleanFlagExtensionCreator() {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        boolean value = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // Compares the header's low 16 bits, the field id, against 1.
            if (((char) readHeader) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                value = SafeParcelReader.readBoolean(parcel, readHeader);
            }
        }
        // Checks that reading ended exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new ThirdPartyPaymentExtension(value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ThirdPartyPaymentExtension[size];
    }

    public BooleanFlagExtensionCreator(int ignored) {}
}
