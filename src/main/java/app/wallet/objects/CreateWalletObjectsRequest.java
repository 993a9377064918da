/*
 * Carries one of three wallet objects (loyalty, offer or station) plus an int, parcelled under ids
 * 2 to 5. R0 creates an empty request and returns an inner builder bound to it. The builder's
 * setters write straight into that request, and a() counts the set objects before returning the
 * same instance. CreateWalletObjectsRequestCreator reads the same ids back into the four-argument
 * constructor.
 */
package app.wallet.objects;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@uk.d_2.a_2(creator = "CreateWalletObjectsRequestCreator")
@uk.d_2.g_2(1)
public final class CreateWalletObjectsRequest extends uk.a_2 {

  @NonNull
  public static final Parcelable.Creator<CreateWalletObjectsRequest> CREATOR = new CreateWalletObjectsRequestCreator(0);

  @uk.d_2.c_2(id = 2)
  public LoyaltyWalletObject a;

  @uk.d_2.c_2(id = 3)
  public OfferWalletObject b;

  @uk.d_2.c_2(id = 4)
  public StationDto c;

  public static final int e = 0;

  public static final int f = 1;

  @uk.d_2.c_2(id = 5)
  public int d;

  /**
   * Builder that fills the enclosing request.
   */
  public final class a_2 {

    /**
     * The tag argument is ignored; R0 passes null.
     */
    public a_2(InnerClassTag tag) {
    }

    @NonNull
    public a_2 c(@NonNull StationDto station) {
      // Each setter writes into the enclosing request itself, so calling one twice keeps the last
      // value. A builder used after a() still changes the request it already returned.
      CreateWalletObjectsRequest.this.c = station;
      return this;
    }

    @NonNull
    public a_2 d(@NonNull LoyaltyWalletObject loyalty) {
      CreateWalletObjectsRequest.this.a = loyalty;
      return this;
    }

    @NonNull
    public a_2 e(@NonNull OfferWalletObject offer) {
      CreateWalletObjectsRequest.this.b = offer;
      return this;
    }

    @NonNull
    public a_2 b(int priority) {
      CreateWalletObjectsRequest.this.d = priority;
      return this;
    }

    /**
     * Checks that exactly one wallet object is set and returns the request.
     */
    @NonNull
    public CreateWalletObjectsRequest a() {
      CreateWalletObjectsRequest request = CreateWalletObjectsRequest.this;
      // Counts the non-null objects. A station alone gives 1 and exactlyOne is true; station plus
      // offer gives 2, and no object gives 0, so exactlyOne is false for both.
      int count = request.c == null ? 0 : 1;
      if (request.a != null) {
        count++;
      }

      if (request.b != null) {
        count++;
      }
      boolean exactlyOne = count == 1;
      sk.a0_2.C(exactlyOne, "CreateWalletObjectsRequest must have exactly one Wallet Object");
      return CreateWalletObjectsRequest.this;
    }
  }

  @Override
  public void writeToParcel(@NonNull Parcel parcel, int flags) {
    // Ids 2 to 5 here must match the case labels in CreateWalletObjectsRequestCreator. That
    // creator reads the fields back in a loop, so their order in the parcel does not matter to it.
    int start = uk.c_2.g0(parcel, 20293);

    uk.c_2.S(parcel, 2, this.a, flags, false);
    uk.c_2.S(parcel, 3, this.b, flags, false);
    uk.c_2.S(parcel, 4, this.c, flags, false);
    int value = this.d;
    uk.c_2.f0(parcel, 5, 4);
    parcel.writeInt(value);

    uk.c_2.h0(parcel, start);
  }

  /**
   * The creator calls this constructor with whatever it read, so it accepts any mix of nulls
   * without checking the exactly-one rule.
   */
  @uk.d_2.b_2
  public CreateWalletObjectsRequest(
      @uk.d_2.e_2(id = 2) LoyaltyWalletObject a,
      @uk.d_2.e_2(id = 3) OfferWalletObject b,
      @uk.d_2.e_2(id = 4) StationDto c,
      @uk.d_2.e_2(id = 5) int d) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @NonNull
  public static a_2 R0() {
    // The int constructor sets no field, so every object starts null and d starts at 0. The
    // qualified new then ties the builder to that fresh request.
    return new CreateWalletObjectsRequest(0).new a_2(null);
  }

  /**
   * Each deprecated constructor sets one object and leaves the other two null and d at 0, so it
   * yields a count of 1 without going through a().
   */
  @Deprecated
  public CreateWalletObjectsRequest(@NonNull LoyaltyWalletObject loyalty) {
    this.a = loyalty;
  }

  @Deprecated
  public CreateWalletObjectsRequest(@NonNull OfferWalletObject offer) {
    this.b = offer;
  }

  @Deprecated
  public CreateWalletObjectsRequest(@NonNull StationDto station) {
    this.c = station;
  }

  @NonNull
  public OfferWalletObject O0() {
    return b;
  }

  @NonNull
  public LoyaltyWalletObject z0() {
    return a;
  }

  @NonNull
  public StationDto x0() {
    return c;
  }

  public int v0() {
    return d;
  }

  public CreateWalletObjectsRequest() {
    super();
  }

  public CreateWalletObjectsRequest(int unused) {
  }

  /**
   * SOURCE retention means this annotation is discarded at compile time and cannot be seen by
   * reflection at run time.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface b_2 {
  }
}
