/*
 * Reads an AuthenticatorSelection from a parcel. Three strings and a Boolean under ids 2 to 5 are
 * collected in any order until the object's end position, then passed to the
 * AuthenticatorSelection constructor.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/** Parcelable creator for {@link AuthenticatorSelection}. */
public final class ExtensionOutputCreator implements Parcelable.Creator {

  public ExtensionOutputCreator() {}

  public ExtensionOutputCreator(int unused) {}

  @Override
  public final Object[] newArray(int size) {
    return new AuthenticatorSelection[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Each local stays null unless its id appears, so a missing field reaches the constructor as
    // null, and a repeated id keeps the last value read.
    String str = null;
    Boolean b = null;
    String str2 = null;
    String str3 = null;
    int validateObjectHeader = SafeParcelReader.readHeader(parcel);
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = parcel.readInt();
      // Casting to char keeps the header's low 16 bits, which the switch uses as the field id; the
      // whole header still goes to the read call.
      switch ((char) readHeader) {
        case 2:
          str = SafeParcelReader.readString(parcel, readHeader);
          break;
        case 3:
          b = SafeParcelReader.readBoolean(parcel, readHeader);
          break;
        case 4:
          str2 = SafeParcelReader.readString(parcel, readHeader);
          break;
        case 5:
          str3 = SafeParcelReader.readString(parcel, readHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    SafeParcelReader.finishObject(parcel, validateObjectHeader);
    return new AuthenticatorSelection(str, b, str2, str3);
  }
}
