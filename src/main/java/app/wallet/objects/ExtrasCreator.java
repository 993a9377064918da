/*
 * Builds OtpUiState objects from a parcel. It masks each header to its low 16 bits, reads an int
 * under id 2 and a Bundle under id 3 until the position reaches end, and passes both to the
 * constructor.
 */
package app.wallet.objects;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtrasCreator implements Parcelable.Creator {

  public ExtrasCreator() {
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = uk.b_2.i0(parcel);
    // If id 2 or id 3 is absent, OtpUiState receives 0 or a null Bundle respectively.
    int number = 0;
    Bundle bundle = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      int fieldId = header & 65535;
      switch (fieldId) {
        case 2: {
          number = uk.b_2.Z(parcel, header);
          break;
        }
        case 3: {
          bundle = uk.b_2.g(parcel, header);
          break;
        }
        default: {
          uk.b_2.h0(parcel, header);
          break;
        }
      }
    }
    uk.b_2.N(parcel, end);
    return new OtpUiState(number, bundle);
  }

  @Override
  public final Object[] newArray(int i) {
    return new OtpUiState[i];
  }

  public ExtrasCreator(int unused) {
  }
}
