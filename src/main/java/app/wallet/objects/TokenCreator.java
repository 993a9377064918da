/*
 * Builds CursorUtil objects from a parcel. It reads headers until end, masks each to a 16-bit id,
 * takes an int from id 2 and a string from id 3, and passes both to the CursorUtil constructor.
 */
package app.wallet.objects;

import android.os.Parcel;
import android.os.Parcelable;

public final class TokenCreator implements Parcelable.Creator {

  public TokenCreator() {
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = uk.b_2.i0(parcel);
    // A missing id 2 leaves the int at 0, and a missing id 3 leaves the string null.
    int number = 0;
    String text = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      int fieldId = header & 65535;
      switch (fieldId) {
        case 2: {
          number = uk.b_2.Z(parcel, header);
          break;
        }
        case 3: {
          text = uk.b_2.G(parcel, header);
          break;
        }
        default: {
          uk.b_2.h0(parcel, header);
          break;
        }
      }
    }
    uk.b_2.N(parcel, end);
    return new CursorUtil(number, text);
  }

  @Override
  public final Object[] newArray(int i) {
    return new CursorUtil[i];
  }

  public TokenCreator(int unused) {
  }
}
