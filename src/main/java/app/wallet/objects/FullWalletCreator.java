/*
 * Rebuilds a FullWallet from a parcel. Each loop pass reads an int header, masks it to a 16-bit id
 * from 2 to 12, and stores the matching string, string array, typed object or FareDto array. Typed
 * objects come through each type's own CREATOR. Once end is reached, the eleven values go to the
 * FullWallet constructor in id order.
 */
package app.wallet.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.wallet.FullWallet;

public final class FullWalletCreator implements Parcelable.Creator {

  public FullWalletCreator() {
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = uk.b_2.i0(parcel);
    // Every local starts null, so any id absent from the parcel reaches FullWallet as null; the
    // switch has no case for id 1.
    String secondText = null;
    String thirdText = null;
    WalletEntry entry = null;
    String fifthText = null;
    ScreenEffect firstEffect = null;
    ScreenEffect secondEffect = null;
    String[] strings = null;
    UserAddress firstAddress = null;
    UserAddress secondAddress = null;
    FareDto[] fares = null;
    CursorUtil cursor = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Ids 6 and 7 both read ScreenEffect, and ids 9 and 10 both read UserAddress. The id alone
      // decides which constructor slot gets each value, so swapping two case labels would silently
      // swap the arguments.
      switch (65535 & header) {
        case 2: {
          secondText = uk.b_2.G(parcel, header);
          break;
        }
        case 3: {
          thirdText = uk.b_2.G(parcel, header);
          break;
        }
        case 4: {
          entry = uk.b_2.C(parcel, header, WalletEntry.CREATOR);
          break;
        }
        case 5: {
          fifthText = uk.b_2.G(parcel, header);
          break;
        }
        case 6: {
          firstEffect = uk.b_2.C(parcel, header, ScreenEffect.CREATOR);
          break;
        }
        case 7: {
          secondEffect = uk.b_2.C(parcel, header, ScreenEffect.CREATOR);
          break;
        }
        case 8: {
          strings = uk.b_2.H(parcel, header);
          break;
        }
        case 9: {
          firstAddress = uk.b_2.C(parcel, header, UserAddress.CREATOR);
          break;
        }
        case 10: {
          secondAddress = uk.b_2.C(parcel, header, UserAddress.CREATOR);
          break;
        }
        case 11: {
          // Id 11 goes through uk.b_2.K rather than C, and yields a FareDto array instead of a
          // single object.
          fares = uk.b_2.K(parcel, header, FareDto.CREATOR);
          break;
        }
        case 12: {
          cursor = uk.b_2.C(parcel, header, CursorUtil.CREATOR);
          break;
        }
        default: {
          uk.b_2.h0(parcel, header);
          break;
        }
      }
    }

    uk.b_2.N(parcel, end);
    // The arguments follow id order 2 to 12, so reordering them here would shift every later
    // field.
    return new FullWallet(secondText, thirdText, entry, fifthText, firstEffect, secondEffect, strings, firstAddress,
        secondAddress, fares, cursor);
  }

  @Override
  public final Object[] newArray(int size) {
    return new FullWallet[size];
  }

  public FullWalletCreator(int unused) {
  }
}
