/*
 * Rebuilds a SaveAccountLinkingTokenResult from a safe-parcel stream by walking field headers up
 * to the end position returned by readHeader. Field id 1 is read as a PendingIntent through
 * PendingIntent.CREATOR and every other id is skipped, so the result holds a null PendingIntent
 * when field 1 is absent.
 */
package authorization;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class PendingIntentResultCreator implements Parcelable.Creator {
    public PendingIntentResultCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateHeader = SafeParcelReader.readHeader(parcel);
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < validateHeader) {
            int readHeader = parcel.readInt();
            if ((65535 & readHeader) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                pendingIntent = SafeParcelReader.readParcelable(parcel, readHeader, PendingIntent.CREATOR);
            }
        }
        SafeParcelReader.validateObjectHeader(parcel, validateHeader);
        return new SaveAccountLinkingTokenResult(pendingIntent);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // A typed array, so callers get SaveAccountLinkingTokenResult[] rather than a plain Object
        // array.
        return new SaveAccountLinkingTokenResult[i];
    }

    public PendingIntentResultCreator(int i) {
    }
}
