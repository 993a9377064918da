/*
 * Rebuilds a BuyFlowTokenResponse by scanning field headers up to the end position. It keeps the
 * bytes of field 2 and hands every other id to SafeParcelReader.h0.
 */
package wallet.internal;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class BuyFlowTokenResponseCreator implements Parcelable.Creator {
    public BuyFlowTokenResponseCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.i0(parcel);
        // Null remains the result when no field 2 is found.
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            if (((char) readInt) != 2) {
                SafeParcelReader.h0(parcel, readInt);
            } else {
                // A repeated field 2 overwrites the earlier value, so the last one wins.
                bytes = SafeParcelReader.h(parcel, readInt);
            }
        }
        SafeParcelReader.N(parcel, end);
        return new BuyFlowTokenResponse(bytes);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BuyFlowTokenResponse[i];
    }

    /**
     * CREATOR uses this form; the int argument is ignored.
     */
    public BuyFlowTokenResponseCreator(int i) {}
}
