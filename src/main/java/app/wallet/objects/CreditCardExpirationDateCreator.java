/*
 * Reads a CreditCardExpirationDate from a parcel by looping over int headers until the position
 * reaches end. Each header's low 16 bits pick id 1 or 2, and the two ints read go to the two-int
 * constructor.
 */
package app.wallet.objects;

import android.os.Parcel;
import android.os.Parcelable;

public final class CreditCardExpirationDateCreator implements Parcelable.Creator {

  public CreditCardExpirationDateCreator() {
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = uk.b_2.i0(parcel);
    // Missing ids stay 0, so a parcel holding only id 2 with value 5 gives (0, 5).
    int first = 0;
    int second = 0;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The mask drops the upper 16 bits, so a header of 0x00040002 selects id 2.
      int fieldId = header & 65535;
      switch (fieldId) {
        case 1: {
          first = uk.b_2.Z(parcel, header);
          break;
        }
        case 2: {
          second = uk.b_2.Z(parcel, header);
          break;
        }
        default: {
          uk.b_2.h0(parcel, header);
          break;
        }
      }
    }
    uk.b_2.N(parcel, end);
    return new CreditCardExpirationDate(first, second);
  }

  @Override
  public final Object[] newArray(int i) {
    return new CreditCardExpirationDate[i];
  }

  public CreditCardExpirationDateCreator(int unused) {
  }
}
