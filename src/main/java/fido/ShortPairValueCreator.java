/*
 * Builds a ShortPairValue from a SafeParcel-encoded Parcel. Field 1 is read as an int, fields 2
 * and 3 as shorts, and any other id is skipped. A value absent from the parcel stays 0, and the
 * constructor receives the values in field-id order.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class ShortPairValueCreator implements Parcelable.Creator {
    public ShortPairValueCreator() {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        short firstShort = 0;
        short secondShort = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The cast keeps the header's low 16 bits, the field id.
            char c = (char) readHeader;
            if (c == 1) {
                intValue = SafeParcelReader.readInt(parcel, readHeader);
            } else if (c == 2) {
                firstShort = SafeParcelReader.readShort(parcel, readHeader);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                secondShort = SafeParcelReader.readShort(parcel, readHeader);
            }
        }
        // Checks that reading stopped exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new ShortPairValue(intValue, firstShort, secondShort);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ShortPairValue[size];
    }

    public ShortPairValueCreator(int ignored) {}
}
