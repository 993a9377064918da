/*
 * Holds five parcelable values under field ids 1 to 5: three strings, an int and a UserAddress.
 * writeToParcel writes them in id order, and CREATOR, built from ViewState, is the Parcelable
 * reader. The accessors return the stored fields as they are, except x0, which narrows the int.
 */
package app.wallet.objects;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.identity.intents.model.UserAddress;

@uk.d_2.a_2(creator = "CardInfoCreator")
public final class CardInfo extends uk.a_2 {

  @NonNull
  public static final Parcelable.Creator<CardInfo> CREATOR = new ViewState(0);

  @uk.d_2.c_2(id = 1)
  public String a;

  @uk.d_2.c_2(id = 2)
  public String b;

  @uk.d_2.c_2(id = 3)
  public String c;

  @uk.d_2.c_2(id = 4)
  public int d;

  @uk.d_2.c_2(id = 5)
  public UserAddress e;

  @uk.d_2.b_2
  public CardInfo(@uk.d_2.e_2(id = 1) String a,
      @uk.d_2.e_2(id = 2) String b,
      @uk.d_2.e_2(id = 3) String c,
      @uk.d_2.e_2(id = 4) int d,
      @uk.d_2.e_2(id = 5) UserAddress e) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
  }

  @NonNull
  public String O0() {
    // O0 exposes field id 3, R0 field id 2, v0 field id 5 and z0 field id 1, so the accessor names
    // do not follow the field order.
    return c;
  }

  @NonNull
  public String R0() {
    return b;
  }

  @m.p0_2
  public UserAddress v0() {
    return e;
  }

  /**
   * Returns the stored value of field 4 when it is 1, 2 or 3, otherwise 0.
   */
  public int x0() {
    // Values outside 1 to 3 collapse to 0. For example, d = 7 or d = -1 both give 0, so a stored 0
    // looks the same as an out-of-range value.
    switch (d) {
      case 1:
      case 2:
      case 3:
        return d;
      default:
        return 0;
    }
  }

  @NonNull
  public String z0() {
    return a;
  }

  @Override
  public void writeToParcel(@NonNull Parcel parcel, int flags) {
    // The value returned by g0 is handed back to h0 after the last field, so any new field write
    // belongs between these two calls.
    int start = uk.c_2.g0(parcel, 20293);

    uk.c_2.Y(parcel, 1, this.a, false);
    uk.c_2.Y(parcel, 2, this.b, false);
    uk.c_2.Y(parcel, 3, this.c, false);
    // The raw d is written here, not x0(), so a stored 7 is parcelled as 7 even though x0 reports
    // 0.
    int value = this.d;
    uk.c_2.f0(parcel, 4, 4);
    parcel.writeInt(value);
    uk.c_2.S(parcel, 5, this.e, flags, false);

    uk.c_2.h0(parcel, start);
  }

  public CardInfo() {
    super();
  }
}
