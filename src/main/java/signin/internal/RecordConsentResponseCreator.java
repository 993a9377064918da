/*
 * Rebuilds RecordConsentResponse from a Parcel. Id 1 is read as a String list into grantedScopes
 * and id 2 as the token. Any other id is passed to skipUnknownField, and ensureAtEnd runs once the
 * loop reaches the object's end.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class RecordConsentResponseCreator implements Parcelable.Creator {
    public RecordConsentResponseCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        ArrayList<String> arrayList = null;
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c != 1) {
                if (c != 2) {
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                } else {
                    str = SafeParcelReader.createString(parcel, readInt);
                }
            } else {
                arrayList = SafeParcelReader.createStringList(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        // If a field never appears in the parcel, its argument stays null, so both grantedScopes
        // and token may be null here.
        return new RecordConsentResponse(arrayList, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new RecordConsentResponse[i];
    }

    public RecordConsentResponseCreator(int i) {
    }
}
