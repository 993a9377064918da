/*
 * Rebuilds a SignInCredential from a Parcel by reading tagged fields up to the end offset given by
 * the object header, then passing all nine values to the SignInCredential constructor. Fields may
 * arrive in any order: ids 1 to 4 and 6 to 8 are strings, 5 is a Uri and 9 is a
 * PublicKeyCredential, and any field that is absent stays null.
 */
package authorization;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import fido.PublicKeyCredential;
import uk.SafeParcelReader;

public final class SignInCredentialCreator implements Parcelable.Creator {
    public SignInCredentialCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds the loop and is checked again by ensureAtEnd.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String id = null;
        String displayName = null;
        String givenName = null;
        String familyName = null;
        Uri profilePictureUri = null;
        String password = null;
        String googleIdToken = null;
        String phoneNumber = null;
        PublicKeyCredential publicKeyCredential = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which the switch uses as the
            // field id; a field seen twice keeps its last value.
            switch ((char) readHeader) {
                case 1:
                    id = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 2:
                    displayName = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    givenName = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    familyName = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 5:
                    profilePictureUri = SafeParcelReader.createParcelable(parcel, readHeader, Uri.CREATOR);
                    break;
                case 6:
                    password = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 7:
                    googleIdToken = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 8:
                    phoneNumber = SafeParcelReader.createString(parcel, readHeader);
                    break;
                // '\t' is the char 9, so this branch reads field 9.
                case '\t':
                    publicKeyCredential = SafeParcelReader.createParcelable(parcel, readHeader, PublicKeyCredential.CREATOR);
                    break;
                // Unknown ids are skipped, so parcels carrying extra fields can still be read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new SignInCredential(id, displayName, givenName, familyName, profilePictureUri, password, googleIdToken, phoneNumber, publicKeyCredential);
    }

    /**
     * Allocates a typed array of the given length for the Parcelable contract.
     */
    @Override
    public final Object[] newArray(int i) {
        return new SignInCredential[i];
    }

    public SignInCredentialCreator(int i) {}
}
