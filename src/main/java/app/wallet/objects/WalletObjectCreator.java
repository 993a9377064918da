/*
 * Rebuilds a StationDto from a parcel. It reads a CommonWalletObject under id 2, strings under ids
 * 3, 4, 5, 7 and 9, and longs under ids 6 and 8, masking each header to its low 16 bits. The
 * values then go to the constructor in id order from 2 to 9.
 */
package app.wallet.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.wobs.CommonWalletObject;

public final class WalletObjectCreator implements Parcelable.Creator {

  public WalletObjectCreator() {
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = uk.b_2.i0(parcel);
    CommonWalletObject walletObject = null;
    String thirdText = null;
    String fourthText = null;
    String fifthText = null;
    String seventhText = null;
    String ninthText = null;
    // When their id is absent, the longs stay 0 and the strings and wallet object stay null.
    long sixthValue = 0;
    long eighthValue = 0;

    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch (65535 & header) {
        case 2: {
          walletObject = uk.b_2.C(parcel, header, CommonWalletObject.CREATOR);
          break;
        }
        case 3: {
          thirdText = uk.b_2.G(parcel, header);
          break;
        }
        case 4: {
          fourthText = uk.b_2.G(parcel, header);
          break;
        }
        case 5: {
          fifthText = uk.b_2.G(parcel, header);
          break;
        }
        case 6: {
          // Ids 6 and 8 use c0 and store long values, while the strings interleaved between them
          // use G.
          sixthValue = uk.b_2.c0(parcel, header);
          break;
        }
        case 7: {
          seventhText = uk.b_2.G(parcel, header);
          break;
        }
        case 8: {
          eighthValue = uk.b_2.c0(parcel, header);
          break;
        }
        case 9: {
          ninthText = uk.b_2.G(parcel, header);
          break;
        }
        default: {
          uk.b_2.h0(parcel, header);
          break;
        }
      }
    }

    uk.b_2.N(parcel, end);
    // The argument order runs from id 2 to id 9; the long arguments sit in the sixth and eighth id
    // positions, so they must not be moved among the strings.
    return new StationDto(walletObject, thirdText, fourthText, fifthText, sixthValue, seventhText, eighthValue, ninthText);
  }

  @Override
  public final Object[] newArray(int size) {
    return new StationDto[size];
  }

  public WalletObjectCreator(int unused) {
  }
}
