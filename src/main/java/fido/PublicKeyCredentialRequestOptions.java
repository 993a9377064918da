/*
 * Holds the options for a credential assertion request and converts them to and from parcels and
 * byte arrays. The constructor stores each value, runs challenge and rpId through
 * Preconditions.checkNotNull, and parses the userVerification string into a NameType.
 * writeToParcel writes the fields under ids 2 to 10, the same ids
 * PublicKeyCredentialRequestOptionsCreator reads back into this constructor. The Builder gathers
 * values and calls the same constructor, always with a null longRequestId, while equals and
 * hashCode compare the allow list without regard to order.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import annotation.Nullable;

import app.signin.ObjectUtils;
import app.signin.Preconditions;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import safeparcel.SafeParcelSerializer;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

/** Container for options used to get credential assertions. */
@SafeParcelable.Class(creator = "PublicKeyCredentialRequestOptionsCreator")
@SafeParcelable.VersionField(1)
public class PublicKeyCredentialRequestOptions extends ClientOutputBase {
  //region @SafeParcelable.Field instance variables
  @NonNull
  @SafeParcelable.Field(getter = "getChallenge", id = 2)
  public final byte[] challenge;

  /**
   * Null when no timeout was set; the Builder's setter gives the unit as seconds.
   */
  @Nullable
  @SafeParcelable.Field(getter = "getTimeoutSeconds", id = 3)
  public final Double timeoutSeconds;

  /**
   * Runs through Preconditions.checkNotNull in the constructor before it is stored.
   */
  @NonNull
  @SafeParcelable.Field(getter = "getRpId", id = 4)
  public final String rpId;

  /**
   * Raw list that getAllowList hands out as List<PublicKeyCredentialDescriptor> and that the
   * creator fills through PublicKeyCredentialDescriptor.CREATOR. equals and hashCode treat it as a
   * set.
   */
  @Nullable
  @SafeParcelable.Field(getter = "getAllowList", id = 5)
  public final List allowList;

  /**
   * Written under id 6 and kept apart from longRequestId, which uses id 10.
   */
  @Nullable
  @SafeParcelable.Field(getter = "getRequestId", id = 6)
  public final Integer requestId;

  @Nullable
  @SafeParcelable.Field(getter = "getTokenBinding", id = 7)
  public final TokenBinding tokenBinding;

  /**
   * Kept as a NameType but parceled as its value string, which the constructor parses back.
   */
  @Nullable
  @SafeParcelable.Field(getter = "getUserVerificationAsString", id = 8, type = "java.lang.String")
  public final NameType userVerification;

  @Nullable
  @SafeParcelable.Field(getter = "getAuthenticationExtensions", id = 9)
  public final AuthenticationExtensions authenticationExtensions;

  /**
   * Only the constructor's tenth argument sets this. Builder.build always passes null and the
   * Builder's copy constructor does not read it, so an object rebuilt through the Builder loses
   * it.
   */
  @Nullable
  @SafeParcelable.Field(getter = "getLongRequestId", id = 10)
  public final Long longRequestId;
  //endregion

  @SafeParcelable.Constructor
  public PublicKeyCredentialRequestOptions(
      @NonNull @SafeParcelable.Param(id = 2) byte[] challenge,
      @Nullable @SafeParcelable.Param(id = 3) Double timeoutSeconds,
      @NonNull @SafeParcelable.Param(id = 4) String rpId,
      @Nullable @SafeParcelable.Param(id = 5) List allowList,
      @Nullable @SafeParcelable.Param(id = 6) Integer requestId,
      @Nullable @SafeParcelable.Param(id = 7) TokenBinding tokenBinding,
      @Nullable @SafeParcelable.Param(id = 8) String userVerification,
      @Nullable @SafeParcelable.Param(id = 9) AuthenticationExtensions authenticationExtensions,
      @Nullable @SafeParcelable.Param(id = 10) Long longRequestId) {
    super(0);

    // The array is stored by reference, so later changes by the caller show through getChallenge,
    // equals and writeToParcel.
    Preconditions.checkNotNull(challenge);
    this.challenge = challenge;

    this.timeoutSeconds = timeoutSeconds;

    Preconditions.checkNotNull(rpId);
    this.rpId = rpId;

    this.allowList = allowList;
    this.requestId = requestId;
    this.tokenBinding = tokenBinding;
    this.longRequestId = longRequestId;
    // A null string stays null; any other is parsed, and an unrecognized one is rethrown as
    // IllegalArgumentException, which fails construction even when the creator rebuilds from a
    // parcel. Both branches must assign the final field.
    if (userVerification != null) {
      try {
        this.userVerification = NameType.fromString(userVerification);
      } catch (NameParseException ex) {
        throw new IllegalArgumentException(ex);
      }
    } else {
      this.userVerification = null;
    }
    this.authenticationExtensions = authenticationExtensions;
  }

  @Nullable
  public final NameType getUserVerification() {
    return userVerification;
  }

  @Nullable
  @Override
  public AuthenticationExtensions getAuthenticationExtensions() {
    return authenticationExtensions;
  }

  @Nullable
  @Override
  public TokenBinding getTokenBinding() {
    return tokenBinding;
  }

  /** Returns the identifier for the RP. */
  @NonNull
  public String getRpId() {
    return rpId;
  }

  /** Returns the challenge as a byte array. */
  @NonNull
  @Override
  public byte[] getChallenge() {
    return challenge;
  }

  /**
   * Returns a list of {@link PublicKeyCredentialDescriptor} objects specifying credentials
   * acceptable to the caller.
   */
  @Nullable
  public List<PublicKeyCredentialDescriptor> getAllowList() {
    // Unchecked view of the raw allowList field; the stored list itself is returned, not a copy.
    return allowList;
  }

  @Nullable
  @Override
  public Double getTimeoutSeconds() {
    return timeoutSeconds;
  }

  @Nullable
  @Override
  public Integer getRequestId() {
    return requestId;
  }

  /**
   * Serializes this {@link PublicKeyCredentialRequestOptions} instance into a byte array. This is
   * the inverse operation of {@link PublicKeyCredentialRequestOptions#deserialize(byte[])}.
   *
   * @return The serialized bytes of this {@link PublicKeyCredentialRequestOptions} instance.
   */
  @NonNull
  @Override
  public byte[] serialize() {
    return SafeParcelSerializer.toByteArray(this);
  }

  /**
   * The challenge is compared by content with Arrays.equals, not by reference, and the other
   * fields with ObjectUtils.equal.
   */
  @Override
  public boolean equals(@NonNull Object o) {
    if (!(o instanceof PublicKeyCredentialRequestOptions)) {
      return false;
    }
    PublicKeyCredentialRequestOptions other = (PublicKeyCredentialRequestOptions) o;
    if (Arrays.equals(challenge, other.challenge)
        && ObjectUtils.equal(timeoutSeconds, other.timeoutSeconds)
        && ObjectUtils.equal(this.rpId, other.rpId)) {
      // The allow lists match when both are null or when each contains all elements of the other,
      // so order and repeats are ignored: [a, b] equals [b, a] and [a, a, b] equals [a, b].
      // Exactly one null list makes the objects unequal.
      List list = this.allowList;
      if (list != null || other.allowList != null) {
        if (list != null) {
          List list2 = other.allowList;
          if (list2 == null || !list.containsAll(list2) || !other.allowList.containsAll(allowList)) {
            return false;
          }
        } else {
          return false;
        }
      }
      // longRequestId is compared too, so an object rebuilt through the Builder, which drops that
      // field, is unequal to a source whose longRequestId is set.
      if (ObjectUtils.equal(this.requestId, other.requestId)
          && ObjectUtils.equal(this.tokenBinding, other.tokenBinding)
          && ObjectUtils.equal(this.userVerification, other.userVerification)
          && ObjectUtils.equal(this.authenticationExtensions, other.authenticationExtensions)
          && ObjectUtils.equal(this.longRequestId, other.longRequestId)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The challenge enters by its content hash and the allow list as a HashSet, so objects that
    // equals treats as the same, such as ones with lists [a, b] and [b, a], get the same hash.
    return Arrays.hashCode(
        new Object[] {
          Arrays.hashCode(challenge),
          timeoutSeconds,
          rpId,
          allowList == null ? null : new HashSet<Object>(allowList),
          requestId,
          tokenBinding,
          userVerification,
          authenticationExtensions,
          longRequestId
        });
  }

  @Override
  public void writeToParcel(@NonNull Parcel out, int flags) {
    // 20293 is the object header marker
    int publicKeyCredentialRequestOptionsStart = SafeParcelWriter.beginObjectHeader(out, 20293);
    SafeParcelWriter.writeByteArray(out, 2, getChallenge(), false);
    SafeParcelWriter.writeDouble(out, 3, getTimeoutSeconds(), false);
    SafeParcelWriter.writeString(out, 4, getRpId(), false);
    SafeParcelWriter.writeTypedList(out, 5, getAllowList(), false);
    SafeParcelWriter.writeInteger(out, 6, getRequestId(), false);
    SafeParcelWriter.writeParcelable(out, 7, getTokenBinding(), flags, false);
    // Written as the string form so that the constructor's NameType.fromString call can restore it
    // on read.
    SafeParcelWriter.writeString(
        out, 8, userVerification == null ? null : userVerification.value, false);
    SafeParcelWriter.writeParcelable(out, 9, getAuthenticationExtensions(), flags, false);
    SafeParcelWriter.writeLong(out, 10, longRequestId, false);
    SafeParcelWriter.finishObjectHeader(out, publicKeyCredentialRequestOptionsStart);
  }

  /**
   * Returns a {@link PublicKeyCredentialRequestOptions} object whose serialized format is specified
   * by {@code bytes}. This is the inverse operation of serialize().
   *
   * @param bytes The serialized bytes of a {@link PublicKeyCredentialRequestOptions} object.
   * @return A {@link PublicKeyCredentialRequestOptions} object deserialized from the given bytes.
   */
  @NonNull
  public static PublicKeyCredentialRequestOptions deserialize(@Nullable byte[] bytes) {
    // Builds through CREATOR, so the result passes the same constructor checks as any parceled
    // instance.
    return SafeParcelSerializer.createFromBytes(bytes, CREATOR);
  }

  @NonNull
  public static final Parcelable.Creator<PublicKeyCredentialRequestOptions> CREATOR =
      new PublicKeyCredentialRequestOptionsCreator(0);

  /** Builder for {@link PublicKeyCredentialRequestOptions} objects. */
  public static final class Builder {

    /**
     * These fields are public and mutable, and build reads whatever they hold when it is called;
     * there is no longRequestId field.
     */
    public byte[] challenge;
    public Double timeoutSeconds;
    public String rpId;
    public List allowList;
    public Integer requestId;
    public TokenBinding tokenBinding;
    /**
     * No setter exists for this field; only the copy constructor or direct assignment fills it.
     */
    public NameType userVerification;
    public AuthenticationExtensions authenticationExtensions;

    public Builder() {}

    /**
     * A null options leaves every field null. Otherwise the challenge array and the allow list are
     * shared with the source, not copied, and longRequestId is not carried over.
     */
    public Builder(@Nullable PublicKeyCredentialRequestOptions options) {
      if (options != null) {
        this.challenge = options.getChallenge();
        this.timeoutSeconds = options.getTimeoutSeconds();
        this.rpId = options.getRpId();
        this.allowList = options.getAllowList();
        this.requestId = options.getRequestId();
        this.tokenBinding = options.getTokenBinding();
        this.userVerification = options.userVerification;
        this.authenticationExtensions = options.getAuthenticationExtensions();
      }
    }

    /** Sets the challenge for the credential assertion. */
    @NonNull
    public Builder setChallenge(@NonNull byte[] challenge) {
      Preconditions.checkNotNull(challenge);
      this.challenge = challenge;
      return this;
    }

    /**
     * Sets the timeout for the credential assertion.
     *
     * @param timeoutSeconds the timeout, in seconds
     */
    @NonNull
    public Builder setTimeoutSeconds(@Nullable Double timeoutSeconds) {
      this.timeoutSeconds = timeoutSeconds;
      return this;
    }


    /** Sets the identifier for the RP. */
    @NonNull
    public Builder setRpId(@NonNull String rpId) {
      Preconditions.checkNotNull(rpId);
      this.rpId = rpId;
      return this;
    }

    /** Sets the list of acceptable {@link PublicKeyCredentialDescriptor} objects. */
    @NonNull
    public Builder setAllowList(@Nullable List<PublicKeyCredentialDescriptor> allowList) {
      this.allowList = allowList;
      return this;
    }

    /** Sets the request id. */
    @NonNull
    public Builder setRequestId(@Nullable Integer requestId) {
      this.requestId = requestId;
      return this;
    }

    /** Sets the token binding. */
    @NonNull
    public Builder setTokenBinding(@Nullable TokenBinding tokenBinding) {
      this.tokenBinding = tokenBinding;
      return this;
    }

    /** Sets the client {@link AuthenticationExtensions}. */
    @NonNull
    public Builder setAuthenticationExtensions(
        @Nullable AuthenticationExtensions authenticationExtensions) {
      this.authenticationExtensions = authenticationExtensions;
      return this;
    }

    /**
     * If neither the setters nor the copy constructor supplied challenge or rpId, nulls go into
     * the constructor's checks. userVerification is passed as its string and parsed back into a
     * NameType.
     */
    @NonNull
    public PublicKeyCredentialRequestOptions build() {
      return new PublicKeyCredentialRequestOptions(
          challenge,
          timeoutSeconds,
          rpId,
          allowList,
          requestId,
          tokenBinding,
          userVerification == null ? null : userVerification.value,
          authenticationExtensions,
          null);
    }
  }
}
