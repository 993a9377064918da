/*
 * Rebuilds a BiometricKeysResponse by reading field headers until the end position. It keeps the
 * bytes of field 1 and hands any other header to SafeParcelReader.h0.
 */
package wallet.internal;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class BiometricKeysResponseCreator implements Parcelable.Creator {
    public BiometricKeysResponseCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.i0(parcel);
        // Stays null if no field 1 occurs, so the response is then built with null.
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            if (((char) readInt) != 1) {
                SafeParcelReader.h0(parcel, readInt);
            } else {
                // If field 1 appears twice, the later value replaces the earlier one.
                bytes = SafeParcelReader.h(parcel, readInt);
            }
        }
        SafeParcelReader.N(parcel, end);
        return new BiometricKeysResponse(bytes);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BiometricKeysResponse[i];
    }

    /**
     * CREATOR uses this form; the int argument is ignored.
     */
    public BiometricKeysResponseCreator(int i) {}
}
