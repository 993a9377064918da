/*
 * Rebuilds a SignInPassword from a safe-parcel object. It reads fields 1 and 2 as strings until
 * the end offset from validateObjectHeader, skips any other id, and finishes with ensureAtEnd.
 */
package authorization;

import static safeparcel.SafeParcelReader.createString;
import static safeparcel.SafeParcelReader.ensureAtEnd;
import static safeparcel.SafeParcelReader.validateObjectHeader;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class SignInPasswordCreator
    implements Parcelable.Creator {
  public SignInPasswordCreator() {}

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = validateObjectHeader(parcel);
    String string1 = null;
    String string2 = null;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = parcel.readInt();
      // Casting to char keeps the low 16 bits, the field id. A field that is absent leaves its
      // string null when it is passed to the SignInPassword constructor.
      switch ((char) readHeader) {
        case 1:
          string1 = createString(parcel, readHeader);
          break;
        case 2:
          string2 = createString(parcel, readHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    ensureAtEnd(parcel, validateObjectHeader);
    return new SignInPassword(string1, string2);
  }

  @Override
  public final Object[] newArray(int i) {
    return new SignInPassword[i];
  }

  public SignInPasswordCreator(int unused) {}
}
