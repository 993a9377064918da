/*
 * Rebuilds a SaveAccountLinkingTokenRequest from a safe-parcel stream by reading field headers up
 * to the end position from readHeader and dispatching on each field id. Ids 1 to 6 fill the
 * constructor's six arguments in order, and unknown ids are skipped. Absent fields stay null, or 0
 * for the int, and a repeated id keeps its last value.
 */
package authorization;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class SaveAccountLinkingTokenRequestCreator implements Parcelable.Creator {
    public SaveAccountLinkingTokenRequestCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateHeader = SafeParcelReader.readHeader(parcel);
        PendingIntent pendingIntent = null;
        String str = null;
        String str2 = null;
        ArrayList arrayList = null;
        String str3 = null;
        int i = 0;
        while (parcel.dataPosition() < validateHeader) {
            int readHeader = parcel.readInt();
            // The field id sits in the low 16 bits of the header, and the char cast keeps exactly
            // those bits for the switch; a header of 0x00080003, for example, masks to 3 and
            // selects case 3.
            switch ((char) (readHeader & 65535)) {
                case 1:
                    pendingIntent = SafeParcelReader.readParcelable(parcel, readHeader, PendingIntent.CREATOR);
                    break;
                case 2:
                    str = SafeParcelReader.readString(parcel, readHeader);
                    break;
                case 3:
                    str2 = SafeParcelReader.readString(parcel, readHeader);
                    break;
                case 4:
                    // Stays null, not empty, when field 4 is missing from the parcel.
                    arrayList = SafeParcelReader.readStringList(parcel, readHeader);
                    break;
                case 5:
                    str3 = SafeParcelReader.readString(parcel, readHeader);
                    break;
                case 6:
                    i = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                // skipUnknownField moves the position past this field, so the next readInt reads
                // the following field header instead of this field's payload.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.validateObjectHeader(parcel, validateHeader);
        return new SaveAccountLinkingTokenRequest(pendingIntent, str, str2, arrayList, str3, i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SaveAccountLinkingTokenRequest[i];
    }

    public SaveAccountLinkingTokenRequestCreator(int i) {
    }
}
