/*
 * Rebuilds a CounterData from a safe-parcel encoded Parcel. It reads the object header to find
 * where the object ends, then loops over fields by id. CounterData is built from four ints (ids 1
 * to 4) and one long (id 5), with zero for any field absent from the parcel.
 */
package vision;

import android.os.Parcel;
import android.os.Parcelable;
import safeparcel.SafeParcelReader;

public final class CounterParcelCreator implements Parcelable.Creator {
    public CounterParcelCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        long j = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header select the field; the nested ifs act as a switch on
            // ids 1 to 5.
            char c = (char) readInt;
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        if (c != 4) {
                            if (c != 5) {
                                // Any other id goes to skipUnknownField. A repeated id keeps the
                                // last value read.
                                SafeParcelReader.skipUnknownField(parcel, readInt);
                            } else {
                                j = SafeParcelReader.readLong(parcel, readInt);
                            }
                        } else {
                            i4 = SafeParcelReader.readInt(parcel, readInt);
                        }
                    } else {
                        i3 = SafeParcelReader.readInt(parcel, readInt);
                    }
                } else {
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                }
            } else {
                i = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor arguments follow id order: i is id 1, i2 id 2, i3 id 3, i4 id 4, and j id 5.
        return new CounterData(i, i2, i3, i4, j);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CounterData[i];
    }

    public CounterParcelCreator(int i) {}
}
