package authorization;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/**
 * Reads a GetSignInIntentRequest from a parcel. Fields 1 to 4 are strings (server client ID,
 * hosted domain filter, session ID, nonce), field 5 a boolean and field 6 an int, as
 * GetSignInIntentRequest.writeToParcel writes them.
 */
public final class GetSignInIntentRequestCreator implements Parcelable.Creator {
    public GetSignInIntentRequestCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String serverClientId = null;
        String hostedDomainFilter = null;
        String sessionId = null;
        String nonce = null;
        boolean requestVerifiedPhoneNumber = false;
        int theme = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The field id is the low 16 bits of the header. Unknown ids are skipped, and fields
            // missing from the parcel stay null, false or 0.
            switch ((char) readHeader) {
                case 1:
                    serverClientId = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 2:
                    hostedDomainFilter = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    sessionId = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    nonce = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 5:
                    requestVerifiedPhoneNumber = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 6:
                    theme = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Fails if reading did not stop exactly at the end returned by validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new GetSignInIntentRequest(
                serverClientId, hostedDomainFilter, sessionId, nonce, requestVerifiedPhoneNumber, theme);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GetSignInIntentRequest[i];
    }

    public GetSignInIntentRequestCreator(int i) {}
}
