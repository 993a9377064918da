/*
 * Reads a parcel holding one PendingIntent under field id 1 and returns it wrapped in a
 * SavePasswordResult; any other field is skipped, and a parcel without field 1 yields a result
 * built with a null intent.
 */
package authorization;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import uk.SafeParcelReader;

public final class SignInIntentResultCreator implements Parcelable.Creator {
    public SignInIntentResultCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The low 16 bits of the header select the field, and every id except 1 is skipped.
            if ((char) readHeader != 1) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                pendingIntent = SafeParcelReader.createParcelable(parcel, readHeader, PendingIntent.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new SavePasswordResult(pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SavePasswordResult[i];
    }

    public SignInIntentResultCreator(int i) {}
}
