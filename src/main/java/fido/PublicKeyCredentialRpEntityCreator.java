/*
 * Reads a PublicKeyCredentialRpEntity from a parcel. The id, name and icon strings under ids 2, 3
 * and 4, read in any order until the object's end position, are passed to the entity's
 * constructor, which checks id and name.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/** Parcelable creator for {@link PublicKeyCredentialRpEntity}. */
public final class PublicKeyCredentialRpEntityCreator implements Parcelable.Creator {

  public PublicKeyCredentialRpEntityCreator() {}

  public PublicKeyCredentialRpEntityCreator(int unused) {}

  @Override
  public final Object[] newArray(int size) {
    return new PublicKeyCredentialRpEntity[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Absent ids leave their string null, and unknown ids are skipped.
    String str = null;
    String str2 = null;
    String str3 = null;
    int validateObjectHeader = SafeParcelReader.readHeader(parcel);
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = parcel.readInt();
      // The char cast keeps the header's low 16 bits as the field id.
      switch ((char) readHeader) {
        case 2:
          str = SafeParcelReader.readString(parcel, readHeader);
          break;
        case 3:
          str2 = SafeParcelReader.readString(parcel, readHeader);
          break;
        case 4:
          str3 = SafeParcelReader.readString(parcel, readHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    SafeParcelReader.finishObject(parcel, validateObjectHeader);
    return new PublicKeyCredentialRpEntity(str, str2, str3);
  }
}
