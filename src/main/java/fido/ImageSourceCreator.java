/*
 * Reads an ImageSource2 from a parcel. A nested PublicKeyCredentialCreationOptions (id 2), a Uri
 * (id 3) and a byte array (id 4) are collected until the object's end position, then passed to the
 * ImageSource2 constructor in that order.
 */
package fido;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/** Parcelable creator for {@link ImageSource2}. */
public final class ImageSourceCreator implements Parcelable.Creator {

  public ImageSourceCreator() {}

  public ImageSourceCreator(int unused) {}

  @Override
  public final Object[] newArray(int size) {
    return new ImageSource2[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    byte[] bArr = null;
    Uri uri = null;
    PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions = null;
    // The value readHeader returns is used as the end position. Fields may arrive in any order,
    // absent ones stay null and unknown ids are skipped.
    int validateObjectHeader = SafeParcelReader.readHeader(parcel);
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = parcel.readInt();
      // The char cast keeps the header's low 16 bits as the field id.
      switch ((char) readHeader) {
        case 2:
          publicKeyCredentialCreationOptions =
              SafeParcelReader.readParcelable(
                  parcel, readHeader, PublicKeyCredentialCreationOptions.CREATOR);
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
    SafeParcelReader.finishObject(parcel, validateObjectHeader);
    return new ImageSource2(publicKeyCredentialCreationOptions, uri, bArr);
  }
}
