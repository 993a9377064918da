/*
 * Rebuilds a WarmUpResponse by reading field headers until the end position. It keeps field 1 as a
 * PendingIntent and hands every other id to SafeParcelReader.h0.
 */
package wallet.internal;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class WarmUpResponseCreator implements Parcelable.Creator {
    public WarmUpResponseCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.i0(parcel);
        // Stays null if no field 1 appears.
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            if (((char) readInt) != 1) {
                SafeParcelReader.h0(parcel, readInt);
            } else {
                // PendingIntent.CREATOR builds the nested object; a repeated field 1 replaces an
                // earlier one.
                pendingIntent = SafeParcelReader.C(parcel, readInt, PendingIntent.CREATOR);
            }
        }
        SafeParcelReader.N(parcel, end);
        return new WarmUpResponse(pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new WarmUpResponse[i];
    }

    /**
     * CREATOR uses this form; the int argument is ignored.
     */
    public WarmUpResponseCreator(int i) {}
}
