/*
 * Rebuilds a SaveInstrumentDetailsResponse by reading field headers up to the end position and
 * dispatching on the id. Id 1 goes to a string array, 2 to an int array, 3 to RemoteViews through
 * its CREATOR and 4 to a byte array. Any other id goes to SafeParcelReader.h0. Fields missing from
 * the parcel stay null in the result.
 */
package wallet.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

import safeparcel.SafeParcelReader;

public final class SaveInstrumentDetailsResponseCreator implements Parcelable.Creator {
    public SaveInstrumentDetailsResponseCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.i0(parcel);
        String[] strings = null;
        int[] ints = null;
        RemoteViews remoteViews = null;
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            char c = (char) readInt;
            // The nested checks test 1, 2, 3 and 4 in turn, so the order of the fields in the
            // parcel does not matter.
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        if (c != 4) {
                            SafeParcelReader.h0(parcel, readInt);
                        } else {
                            bytes = SafeParcelReader.h(parcel, readInt);
                        }
                    } else {
                        // RemoteViews.CREATOR is passed in so that the nested object is built by
                        // its own type.
                        remoteViews = SafeParcelReader.C(parcel, readInt, RemoteViews.CREATOR);
                    }
                } else {
                    ints = SafeParcelReader.u(parcel, readInt);
                }
            } else {
                strings = SafeParcelReader.H(parcel, readInt);
            }
        }
        SafeParcelReader.N(parcel, end);
        // If an id is repeated, the last value read is the one used here.
        return new SaveInstrumentDetailsResponse(strings, ints, remoteViews, bytes);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SaveInstrumentDetailsResponse[i];
    }

    public SaveInstrumentDetailsResponseCreator(int i) {}
}
