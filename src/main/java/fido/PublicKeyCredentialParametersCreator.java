/*
 * Reads a PublicKeyCredentialParameters from a parcel in the layout its writeToParcel produces: a
 * type string under id 2 and an Integer under id 3. It then builds the object through the public
 * constructor, which parses both values.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/** Parcelable creator for {@link PublicKeyCredentialParameters}. */
public final class PublicKeyCredentialParametersCreator implements Parcelable.Creator {

  public PublicKeyCredentialParametersCreator() {}

  public PublicKeyCredentialParametersCreator(int unused) {}

  @Override
  public final Object[] newArray(int size) {
    return new PublicKeyCredentialParameters[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // If id 3 never appears, algorithmInt stays null, and unboxing it for the constructor's int
    // parameter throws NullPointerException.
    Integer algorithmInt = null;
    String str = null;
    int validateObjectHeader = SafeParcelReader.readHeader(parcel);
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = parcel.readInt();
      switch ((char) readHeader) {
        case 2:
          str = SafeParcelReader.readString(parcel, readHeader);
          break;
        case 3:
          algorithmInt = SafeParcelReader.readInteger(parcel, readHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    SafeParcelReader.finishObject(parcel, validateObjectHeader);
    // An unknown type string or an unsupported COSE value makes the constructor throw
    // IllegalArgumentException.
    return new PublicKeyCredentialParameters(str, algorithmInt);
  }
}
