/*
 * Reads a SignRequest from a parcel and passes the fields to the SignRequest constructor. Id 2
 * holds a nested PublicKeyCredentialRequestOptions, rebuilt through that class's CREATOR and so
 * through its constructor checks; id 3 holds a Uri and id 4 a byte array, all collected until the
 * object's end.
 */
package fido;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/** Parcelable creator for {@link SignRequest}. */
public final class SignRequestCreator implements Parcelable.Creator {

  public SignRequestCreator() {}

  public SignRequestCreator(int unused) {}

  @Override
  public final Object[] newArray(int size) {
    return new SignRequest[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    byte[] bArr = null;
    Uri uri = null;
    // Any field absent from the parcel stays null, and a repeated id keeps the last value read.
    PublicKeyCredentialRequestOptions publicKeyCredentialRequestOptions = null;
    // validateObjectHeader returns the end position of this object, and fields are read until it
    // is reached.
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = parcel.readInt();
      // The char cast keeps the header's low 16 bits as the field id; other ids are skipped.
      switch ((char) readHeader) {
        case 2:
          publicKeyCredentialRequestOptions =
              SafeParcelReader.readParcelable(
                  parcel, readHeader, PublicKeyCredentialRequestOptions.CREATOR);
          break;
        case 3:
          uri = SafeParcelReader.readParcelable(parcel, readHeader, Uri.CREATOR);
          break;
        case 4:
          bArr = SafeParcelReader.createByteArray(parcel, readHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    return new SignRequest(publicKeyCredentialRequestOptions, uri, bArr);
  }
}
