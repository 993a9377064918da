/*
 * Carries a single int theme for a phone number hint intent request and writes it as field 1 of a
 * safe-parcel object; CREATOR is a GetPhoneNumberHintIntentRequestCreator. Instances come from the
 * constructor or from a builder whose build() produces theme 0.
 */
package authorization;

import static common.Objects.equal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import annotations.Nullable2;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;
import safeparcel.SafeParcelable.Constructor;
import safeparcel.SafeParcelable.Field;
import safeparcel.SafeParcelable.Param;

/** Parameters of a request for a phone number hint intent. */
@SafeParcelable.Class(creator = "GetPhoneNumberHintIntentRequestCreator")
public class GetPhoneNumberHintIntentRequest extends AbstractSafeParcelable {

  @NonNull
  public static final Parcelable.Creator<GetPhoneNumberHintIntentRequest> CREATOR =
      new GetPhoneNumberHintIntentRequestCreator(0);

  @Field(getter = "getTheme", id = 1)
  public final int theme;

  /** Constructs a new instance. */
  @Constructor
  public GetPhoneNumberHintIntentRequest(@Param(id = 1) int theme) {
    this.theme = theme;
  }

  /** Returns a new builder for this class. */
  @NonNull
  public static GetPhoneNumberHintIntentRequestBuilder newBuilder() {
    return new GetPhoneNumberHintIntentRequestBuilder(0);
  }

  /** The builder for the {@link GetPhoneNumberHintIntentRequest} request. */
  public static final class GetPhoneNumberHintIntentRequestBuilder {

    public GetPhoneNumberHintIntentRequestBuilder() {
      // Always fails with a NullPointerException.
      throw null;
    }

    public GetPhoneNumberHintIntentRequestBuilder(BuilderToken token) {}

    public GetPhoneNumberHintIntentRequestBuilder(int unused) {}

    @NonNull
    public GetPhoneNumberHintIntentRequest build() {
      return new GetPhoneNumberHintIntentRequest(0);
    }
  }

  @Override
  public boolean equals(@Nullable2 Object obj) {
    if (!(obj instanceof GetPhoneNumberHintIntentRequest)) {
      return false;
    }
    GetPhoneNumberHintIntentRequest other = (GetPhoneNumberHintIntentRequest) obj;
    // Equality and the hash below both depend only on theme, so two requests with the same theme
    // are interchangeable as map or set keys.
    return equal(theme, other.theme);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {theme});
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // headerStart is handed to finishObjectHeader after the fields, so every field write must
    // happen between the two calls.
    int headerStart = SafeParcelWriter.beginObjectHeader(dest, 20293);
    // A header for id 1 with size 4 precedes the raw int. The id must match the @Field id = 1
    // declared on theme, and the size must match the single int written next.
    SafeParcelWriter.writeHeader(dest, 1, 4);
    dest.writeInt(theme);
    SafeParcelWriter.finishObjectHeader(dest, headerStart);
  }
}
