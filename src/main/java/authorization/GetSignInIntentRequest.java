package authorization;

import static common.Objects.equal;
import static app.signin.Preconditions.checkNotNull;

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

/** Parameters of a request for a sign in intent. */
@Deprecated
@SafeParcelable.Class(creator = "GetSignInIntentRequestCreator")
public class GetSignInIntentRequest extends AbstractSafeParcelable {

  @NonNull
  public static final Parcelable.Creator<GetSignInIntentRequest> CREATOR =
      new GetSignInIntentRequestCreator(0);

  @Field(getter = "getServerClientId", id = 1)
  public final String serverClientId;

  @Nullable2
  @Field(getter = "getHostedDomainFilter", id = 2)
  public final String hostedDomainFilter;

  @Nullable2 @Field(getter = "getSessionId", id = 3) public final String sessionId;

  @Nullable2 @Field(getter = "getNonce", id = 4) public final String nonce;

  @Field(getter = "requestVerifiedPhoneNumber", id = 5)
  public final boolean requestVerifiedPhoneNumber;

  @Field(getter = "getTheme", id = 6)
  public final int theme;

  /** Constructs a new instance. */
  @Constructor
  public GetSignInIntentRequest(
      @Param(id = 1) String serverClientId,
      @Nullable2 @Param(id = 2) String hostedDomainFilter,
      @Nullable2 @Param(id = 3) String sessionId,
      @Nullable2 @Param(id = 4) String nonce,
      @Param(id = 5) boolean requestVerifiedPhoneNumber,
      @Param(id = 6) int theme) {
    // serverClientId is the only required field. A builder that never called setServerClientId
    // fails here on build.
    checkNotNull(serverClientId);
    this.serverClientId = serverClientId;
    this.hostedDomainFilter = hostedDomainFilter;
    this.sessionId = sessionId;
    this.nonce = nonce;
    this.requestVerifiedPhoneNumber = requestVerifiedPhoneNumber;
    this.theme = theme;
  }

  /**
   * Returns a builder to create a new {@link GetSignInIntentRequest} object based on an existing
   * {@link GetSignInIntentRequest} object.
   */
  @NonNull
  public static GetSignInIntentRequestBuilder toBuilder(
      @NonNull GetSignInIntentRequest signInIntentRequest) {
    checkNotNull(signInIntentRequest);
    // Copies every field except sessionId, which is set below only when present. Skipping a null
    // one leaves the builder's default of null, so the copy matches either way.
    GetSignInIntentRequestBuilder builder =
        new GetSignInIntentRequestBuilder(0)
            .setServerClientId(signInIntentRequest.getServerClientId())
            .setNonce(signInIntentRequest.getNonce())
            .setHostedDomainFilter(signInIntentRequest.getHostedDomainFilter())
            .setRequestVerifiedPhoneNumber(signInIntentRequest.requestVerifiedPhoneNumber)
            .setTheme(signInIntentRequest.theme);
    if (signInIntentRequest.sessionId != null) {
      builder.setSessionId(signInIntentRequest.sessionId);
    }
    return builder;
  }

  /** Returns a new builder for this class. */
  @NonNull
  public static GetSignInIntentRequestBuilder newBuilder() {
    return new GetSignInIntentRequestBuilder(0);
  }

  /** Returns the builder for the {@link GetSignInIntentRequest} request. */
  public static final class GetSignInIntentRequestBuilder {

    /**
     * The public fields start at null, false and 0 until set, and build passes them straight to
     * the constructor.
     */
    public String serverClientId;

    @Nullable2 public String hostedDomainFilter;

    @Nullable2 public String sessionId;

    @Nullable2 public String nonce;

    public boolean requestVerifiedPhoneNumber;

    public int theme;

    public GetSignInIntentRequestBuilder() {}

    /**
     * Behaves like the no-argument constructor; the int is ignored.
     */
    public GetSignInIntentRequestBuilder(int unused) {}

    /** Sets the server client ID. */
    @NonNull
    public GetSignInIntentRequestBuilder setServerClientId(@NonNull String serverClientId) {
      // Rejects null at set time rather than waiting for build.
      checkNotNull(serverClientId);
      this.serverClientId = serverClientId;
      return this;
    }

    /**
     * Sets the domain filter for the account list.
     *
     * @param hostedDomainFilter The domain filter for the account list.
     */
    @NonNull
    public GetSignInIntentRequestBuilder setHostedDomainFilter(
        @Nullable2 String hostedDomainFilter) {
      this.hostedDomainFilter = hostedDomainFilter;
      return this;
    }

    /**
     * Sets the nonce for the ID token.
     *
     * @param nonce The nonce for an ID token.
     */
    @NonNull
    public GetSignInIntentRequestBuilder setNonce(@Nullable2 String nonce) {
      this.nonce = nonce;
      return this;
    }

    /**
     * Sets whether to request a verified phone number.
     *
     * @param requestVerifiedPhoneNumber Whether to request a verified phone number.
     */
    @NonNull
    @Deprecated
    public GetSignInIntentRequestBuilder setRequestVerifiedPhoneNumber(
        boolean requestVerifiedPhoneNumber) {
      this.requestVerifiedPhoneNumber = requestVerifiedPhoneNumber;
      return this;
    }

    /**
     * Sets the session ID.
     *
     * @param sessionId The session ID.
     */
    @NonNull
    public final GetSignInIntentRequestBuilder setSessionId(@Nullable2 String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    /**
     * Sets the theme.
     *
     * @param theme The theme.
     */
    @NonNull
    public final GetSignInIntentRequestBuilder setTheme(int theme) {
      this.theme = theme;
      return this;
    }

    /** Builds and returns the {@link GetSignInIntentRequest} object. */
    @NonNull
    public GetSignInIntentRequest build() {
      return new GetSignInIntentRequest(
          serverClientId, hostedDomainFilter, sessionId, nonce, requestVerifiedPhoneNumber, theme);
    }
  }

  /** Returns the server client ID from the {@link GetSignInIntentRequest} object. */
  @NonNull
  public String getServerClientId() {
    return serverClientId;
  }

  /**
   * Returns the domain filter for the account list from the {@link GetSignInIntentRequest} object.
   */
  @Nullable2
  public String getHostedDomainFilter() {
    return hostedDomainFilter;
  }

  /** Returns the nonce from the {@link GetSignInIntentRequest} object. */
  @Nullable2
  public String getNonce() {
    return nonce;
  }

  /**
   * Returns whether a verified phone number is requested by the {@link GetSignInIntentRequest}
   * object.
   */
  @Deprecated
  public boolean getRequestVerifiedPhoneNumber() {
    return requestVerifiedPhoneNumber;
  }

  @Override
  public boolean equals(@Nullable2 Object obj) {
    if (!(obj instanceof GetSignInIntentRequest)) {
      return false;
    }
    GetSignInIntentRequest other = (GetSignInIntentRequest) obj;
    // sessionId takes no part in equality or the hash, so requests differing only in it compare
    // equal and hash alike.
    return equal(serverClientId, other.serverClientId)
        && equal(nonce, other.nonce)
        && equal(hostedDomainFilter, other.hostedDomainFilter)
        && equal(requestVerifiedPhoneNumber, other.requestVerifiedPhoneNumber)
        && theme == other.theme;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(
        new Object[] {
          serverClientId, hostedDomainFilter, nonce, requestVerifiedPhoneNumber, theme
        });
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // Field ids written here must match the @Field ids above and the ids
    // GetSignInIntentRequestCreator reads.
    int headerStart = SafeParcelWriter.beginObjectHeader(dest, 20293);
    SafeParcelWriter.writeString(dest, 1, getServerClientId(), false);
    // With the last argument false, a null string is left out of the parcel, and the reader keeps
    // its default of null.
    SafeParcelWriter.writeString(dest, 2, getHostedDomainFilter(), false);
    SafeParcelWriter.writeString(dest, 3, sessionId, false);
    SafeParcelWriter.writeString(dest, 4, getNonce(), false);
    // The boolean travels as a 4-byte int, 1 for true and 0 for false, under a header declaring
    // size 4.
    int verifiedPhoneNumberFlag = getRequestVerifiedPhoneNumber() ? 1 : 0;
    SafeParcelWriter.writeHeader(dest, 5, 4);
    dest.writeInt(verifiedPhoneNumberFlag);
    SafeParcelWriter.writeHeader(dest, 6, 4);
    dest.writeInt(theme);
    SafeParcelWriter.finishObjectHeader(dest, headerStart);
  }
}
