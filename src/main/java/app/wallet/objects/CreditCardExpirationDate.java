/*
 * A parcelable pair of ints stored under ids 1 and 2. writeToParcel writes them in that order, and
 * CreditCardExpirationDateCreator reads them back into the two-int constructor; v0 returns the
 * first and x0 the second.
 */
package app.wallet.objects;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A simple object that represents a credit card expiration date.
 */
@uk.d_2.a_2(creator = "CreditCardExpirationDateCreator")
public final class CreditCardExpirationDate extends uk.a_2 {
  @NonNull
  public static final Parcelable.Creator<CreditCardExpirationDate> CREATOR = new CreditCardExpirationDateCreator(0);

  @uk.d_2.c_2(id = 1)
  public int a;

  @uk.d_2.c_2(id = 2)
  public int b;

  @Override
  public final void writeToParcel(@NonNull Parcel parcel, int flags) {
    // g0's result goes back to h0 after both ints, so the two field writes sit between those
    // calls.
    int start = uk.c_2.g0(parcel, 20293);

    // No range check is made, so any int, such as 13 or -1, is stored and parcelled as given.
    int first = this.a;
    uk.c_2.f0(parcel, 1, 4);
    parcel.writeInt(first);

    int second = this.b;
    uk.c_2.f0(parcel, 2, 4);
    parcel.writeInt(second);

    uk.c_2.h0(parcel, start);
  }

  @uk.d_2.b_2
  public CreditCardExpirationDate(@uk.d_2.e_2(id = 1) int a, @uk.d_2.e_2(id = 2) int b) {
    this.a = a;
    this.b = b;
  }

  public int v0() {
    return a;
  }

  public int x0() {
    return b;
  }

  public CreditCardExpirationDate() {
    super();
  }
}
