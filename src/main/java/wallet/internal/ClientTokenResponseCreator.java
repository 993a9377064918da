/*
 * Rebuilds a ClientTokenResponse from field headers read until the end position. Field 2 supplies
 * the token, and any other id goes to SafeParcelReader.h0.
 */
package wallet.internal;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class ClientTokenResponseCreator implements Parcelable.Creator {
    public ClientTokenResponseCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.i0(parcel);
        // Stays null when field 2 is absent, so the response then holds null.
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            if (((char) readInt) != 2) {
                SafeParcelReader.h0(parcel, readInt);
            } else {
                // A later field 2 replaces an earlier one.
                bytes = SafeParcelReader.h(parcel, readInt);
            }
        }
        SafeParcelReader.N(parcel, end);
        return new ClientTokenResponse(bytes);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ClientTokenResponse[i];
    }

    /**
     * CREATOR builds the instance through this form; the int is ignored.
     */
    public ClientTokenResponseCreator(int i) {}
}
