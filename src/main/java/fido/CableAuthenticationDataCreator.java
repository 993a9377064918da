/*
 * Rebuilds CableAuthenticationData from a parcel. It reads field headers until the position
 * returned by readObjectHeader, taking the field id from the low 16 bits of each header. Fields
 * may arrive in any order: unknown ids are skipped, and a repeated id keeps its last value. Once
 * validateObjectHeader has checked the end, the collected values go to the data class constructor.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final  class CableAuthenticationDataCreator implements Parcelable.Creator<CableAuthenticationData> {
    public CableAuthenticationDataCreator() {}

    @Override
    public final CableAuthenticationData createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.readObjectHeader(parcel);
        // Values used when a field is absent: version 0 and null arrays, which then reach the
        // constructor's checkNotNull calls.
        long j2 = 0;
        byte[] bArr = null;
        byte[] bArr2 = null;
        byte[] bArr3 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header. A header whose low 16 bits
            // are 3, for example, lands in case 3 whatever its upper bits hold.
            switch ((char) readHeader) {
                case 1:
                    j2 = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 2:
                    bArr = SafeParcelReader.readByteArray(parcel, readHeader);
                    break;
                case 3:
                    bArr2 = SafeParcelReader.readByteArray(parcel, readHeader);
                    break;
                case 4:
                    bArr3 = SafeParcelReader.readByteArray(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.validateObjectHeader(parcel, validateObjectHeader);
        return new CableAuthenticationData(j2, bArr, bArr2, bArr3);
    }

    @Override
    public final CableAuthenticationData[] newArray(int i2) {
        return new CableAuthenticationData[i2];
    }

    public CableAuthenticationDataCreator(int i) {}
}
