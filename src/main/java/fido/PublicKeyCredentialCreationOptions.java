/*
 * Describes a credential-creation request. The relying party, user, challenge and acceptable key
 * parameters are required, while the timeout, excluded credentials, authenticator selection,
 * request id, token binding, attestation preference and extensions may each be null. The Builder
 * collects values, and build() hands them to the parcel constructor, which null-checks the
 * required ones and parses the attestation preference from its string form back into the enum.
 * writeToParcel emits fields 2 through 12 under the same ids the constructor's Param annotations
 * use, and deserialize reads bytes back through CREATOR. equals and hashCode treat both lists as
 * sets.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import annotation.Nullable;
import app.signin.ObjectUtils;
import app.signin.Preconditions;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;
import safeparcel.SafeParcelableSerializer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Representation of PublicKeyCredentialCreationOptions */
@SafeParcelable.Class(creator = "PublicKeyCredentialCreationOptionsCreator")
@SafeParcelable.VersionField(1)
public class PublicKeyCredentialCreationOptions extends ClientOutputBase {

  /** Builder for constructing PublicKeyCredentialCreationOptions instances. */
  public static final class Builder {

    /**
     * The fields are public and change only through the setters below, and build() reads them all
     * at once. Required fields start null and reach the constructor's checkNotNull calls unchanged
     * if their setters were never called.
     */
    public PublicKeyCredentialRpEntity rp;
    public PublicKeyCredentialUserEntity user;
    public byte[] challenge;
    /**
     * This is a raw List, but setParameters only accepts List<PublicKeyCredentialParameters>.
     */
    public List parameters;
    public Double timeoutSeconds;
    public List excludeList;
    public AuthenticatorSelection authenticatorSelection;
    public Integer requestId;
    public AuthenticationExtensions authenticationExtensions;
    public TokenBinding tokenBinding;
    public AttestationConveyancePreference attestationConveyancePreference;

    /** Creates a new instance of Builder */
    public Builder() {}

    /**
     * Sets the challenge.
     *
     * @param challenge a challenge
     * @return this {@link PublicKeyCredentialCreationOptions.Builder} instance
     */
    @NonNull
    public PublicKeyCredentialCreationOptions.Builder setChallenge(@NonNull byte[] challenge) {
      this.challenge = Preconditions.checkNotNull(challenge);
      return this;
    }

    /** Optional. */
    @NonNull
    public PublicKeyCredentialCreationOptions.Builder setAttestationConveyancePreference(
        @Nullable AttestationConveyancePreference attestationConveyancePreference) {
      // The preference is held as the enum here but is passed to the constructor as its string
      // value in build().
      this.attestationConveyancePreference = attestationConveyancePreference;
      return this;
    }

    /** Sets the relying party. */
    @NonNull
    public PublicKeyCredentialCreationOptions.Builder setRp(
        @NonNull PublicKeyCredentialRpEntity rp) {
      this.rp = Preconditions.checkNotNull(rp);
      return this;
    }

    /** Optional. */
    @NonNull
    public PublicKeyCredentialCreationOptions.Builder setTimeoutSeconds(
        @Nullable Double timeoutSeconds) {
      // Null leaves the timeout unset in the built options.
      this.timeoutSeconds = timeoutSeconds;
      return this;
    }

    /** Optional extension inputs. */
    @NonNull
    public PublicKeyCredentialCreationOptions.Builder setAuthenticationExtensions(
        @Nullable AuthenticationExtensions authenticationExtensions) {
      this.authenticationExtensions = authenticationExtensions;
      return this;
    }

    /** Optional. */
    @NonNull
    public PublicKeyCredentialCreationOptions.Builder setAuthenticatorSelection(
        @Nullable AuthenticatorSelection authenticatorSelection) {
      this.authenticatorSelection = authenticatorSelection;
      return this;
    }

    /** Sets user. */
    @NonNull
    public PublicKeyCredentialCreationOptions.Builder setUser(
        @NonNull PublicKeyCredentialUserEntity user) {
      this.user = Preconditions.checkNotNull(user);
      return this;
    }

    /** Sets public key parameters. */
    @NonNull
    public PublicKeyCredentialCreationOptions.Builder setParameters(
        @NonNull List<PublicKeyCredentialParameters> parameters) {
      this.parameters = Preconditions.checkNotNull(parameters);
      return this;
    }

    /** Optional. Sets the list of excluded credentials. */
    @NonNull
    public PublicKeyCredentialCreationOptions.Builder setExcludeList(
        @Nullable List<PublicKeyCredentialDescriptor> descriptors) {
      excludeList = descriptors;
      return this;
    }

    /** Optional. */
    @NonNull
    public PublicKeyCredentialCreationOptions.Builder setTokenBinding(
        @Nullable TokenBinding tokenBinding) {
      this.tokenBinding = tokenBinding;
      return this;
    }

    /** Optional. */
    @NonNull
    public PublicKeyCredentialCreationOptions.Builder setRequestId(@Nullable Integer requestId) {
      this.requestId = requestId;
      return this;
    }

    /**
     * Can be called more than once, and each call makes a new options object from the builder's
     * current field values.
     */
    @NonNull
    public PublicKeyCredentialCreationOptions build() {
      // The constructor takes the attestation preference as a string and parses it back with
      // fromString, so build() passes its value, and null stays null.
      return new PublicKeyCredentialCreationOptions(
          rp,
          user,
          challenge,
          parameters,
          timeoutSeconds,
          excludeList,
          authenticatorSelection,
          requestId,
          tokenBinding,
          (attestationConveyancePreference == null) ? null : attestationConveyancePreference.value,
          authenticationExtensions);
    }
  }

  /**
   * Each id here must equal the matching Param id in the constructor and the number written in
   * writeToParcel, or a round trip puts values in the wrong slot.
   */
  @SafeParcelable.Field(getter = "getRp", id = 2)
  @NonNull
  public final PublicKeyCredentialRpEntity rp;

  @SafeParcelable.Field(getter = "getUser", id = 3)
  @NonNull
  public final PublicKeyCredentialUserEntity user;

  @SafeParcelable.Field(getter = "getChallenge", id = 4)
  @NonNull
  public final byte[] challenge;

  /**
   * This is a raw List, and equals and hashCode compare it as a set rather than in order.
   */
  @SafeParcelable.Field(getter = "getParameters", id = 5)
  @NonNull
  public final List parameters;

  @SafeParcelable.Field(getter = "getTimeoutSeconds", id = 6)
  @Nullable
  public final Double timeoutSeconds;

  @SafeParcelable.Field(getter = "getExcludeList", id = 7)
  @Nullable
  public final List excludeList;

  @SafeParcelable.Field(getter = "getAuthenticatorSelection", id = 8)
  @Nullable
  public final AuthenticatorSelection authenticatorSelection;

  @SafeParcelable.Field(getter = "getRequestId", id = 9)
  @Nullable
  public final Integer requestId;

  @SafeParcelable.Field(getter = "getTokenBinding", id = 10)
  @Nullable
  public final TokenBinding tokenBinding;

  /**
   * The field is held as the enum but declared with type String, so the parcel carries
   * getAttestationConveyancePreferenceAsString() and the constructor receives a String for id 11.
   */
  @SafeParcelable.Field(
      getter = "getAttestationConveyancePreferenceAsString",
      id = 11,
      type = "java.lang.String")
  @Nullable
  public final AttestationConveyancePreference attestationConveyancePreference;

  @SafeParcelable.Field(getter = "getAuthenticationExtensions", id = 12)
  @Nullable
  public final AuthenticationExtensions authenticationExtensions;

  @SafeParcelable.Constructor
  public PublicKeyCredentialCreationOptions(
      @NonNull @SafeParcelable.Param(id = 2) PublicKeyCredentialRpEntity rp,
      @NonNull @SafeParcelable.Param(id = 3) PublicKeyCredentialUserEntity user,
      @NonNull @SafeParcelable.Param(id = 4) byte[] challenge,
      @NonNull @SafeParcelable.Param(id = 5) List parameters,
      @Nullable @SafeParcelable.Param(id = 6) Double timeoutSeconds,
      @Nullable @SafeParcelable.Param(id = 7) List excludeList,
      @Nullable @SafeParcelable.Param(id = 8) AuthenticatorSelection authenticatorSelection,
      @Nullable @SafeParcelable.Param(id = 9) Integer requestId,
      @Nullable @SafeParcelable.Param(id = 10) TokenBinding tokenBinding,
      @Nullable @SafeParcelable.Param(id = 11) String attestationConveyancePreference,
      @Nullable @SafeParcelable.Param(id = 12)
          AuthenticationExtensions authenticationExtensions) {
    super(0);
    // The four required values go through checkNotNull, while the optional ones below are stored
    // as given, including null.
    this.rp = Preconditions.checkNotNull(rp);
    this.user = Preconditions.checkNotNull(user);
    this.challenge = Preconditions.checkNotNull(challenge);
    this.parameters = Preconditions.checkNotNull(parameters);
    this.timeoutSeconds = timeoutSeconds;
    this.excludeList = excludeList;
    this.authenticatorSelection = authenticatorSelection;
    this.requestId = requestId;
    this.tokenBinding = tokenBinding;
    // A string that fromString rejects raises its checked exception, which is rethrown as
    // IllegalArgumentException, so build() and parcel reading both fail unchecked.
    if (attestationConveyancePreference != null) {
      try {
        this.attestationConveyancePreference =
            AttestationConveyancePreference.fromString(attestationConveyancePreference);
      } catch (AttestationConveyancePreference.NamedValueTypeException e) {
        throw new IllegalArgumentException(e);
      }
    } else {
      this.attestationConveyancePreference = null;
    }
    this.authenticationExtensions = authenticationExtensions;
  }

  /** Instantiate a new {@code PublicKeyCredentialCreationOptions} from bytes */
  @NonNull
  public static PublicKeyCredentialCreationOptions deserialize(@NonNull byte[] buf) {
    // Reads the bytes through CREATOR, so they must hold the layout that writeToParcel writes.
    return SafeParcelableSerializer.deserialize(buf, CREATOR);
  }

  /** The relying party */
  @NonNull
  public PublicKeyCredentialRpEntity getRp() {
    return rp;
  }

  /** Other registered credentials */
  @Nullable
  public List<PublicKeyCredentialDescriptor> getExcludeList() {
    // Returns the stored list itself, or null when no exclusions were set.
    return excludeList;
  }

  /** Timeout in seconds. */
  @Override
  @Nullable
  public Double getTimeoutSeconds() {
    return timeoutSeconds;
  }

  /** The token binding */
  @Override
  @Nullable
  public TokenBinding getTokenBinding() {
    return tokenBinding;
  }

  /** The user */
  @NonNull
  public PublicKeyCredentialUserEntity getUser() {
    return user;
  }

  /** Acceptable cryptographic parameters */
  @NonNull
  public List<PublicKeyCredentialParameters> getParameters() {
    return parameters;
  }

  /** Serializes this object to bytes */
  @Override
  @NonNull
  public byte[] serialize() {
    return SafeParcelableSerializer.serialize(this);
  }

  /** The challenge */
  @Override
  @NonNull
  public byte[] getChallenge() {
    // Returns the stored array itself, so writes to it change this object's equality and hash.
    return challenge;
  }

  @Nullable
  public AuthenticatorSelection getAuthenticatorSelection() {
    return authenticatorSelection;
  }

  @Override
  @Nullable
  public Integer getRequestId() {
    return requestId;
  }

  @Nullable
  public AttestationConveyancePreference getAttestationConveyancePreference() {
    return attestationConveyancePreference;
  }

  @Override
  @Nullable
  public AuthenticationExtensions getAuthenticationExtensions() {
    return authenticationExtensions;
  }

  /**
   * Feeds field 11 in writeToParcel and returns null when no preference was set.
   */
  @Nullable
  public String getAttestationConveyancePreferenceAsString() {
    return attestationConveyancePreference == null
        ? null
        : attestationConveyancePreference.value;
  }

  /** {@inheritDoc} */
  @Override
  public boolean equals(@NonNull Object o) {
    // Rejects null and other types alike, because instanceof is false for null.
    if (!(o instanceof PublicKeyCredentialCreationOptions)) {
      return false;
    }
    PublicKeyCredentialCreationOptions that = (PublicKeyCredentialCreationOptions) o;
    // The challenge is compared by content. The parameters are compared through mutual
    // containsAll, so order and repeats do not matter: [A, B] equals [B, A, A]. The excludeList
    // follows the same rule, but null only equals null, so a null list and an empty list differ.
    return ObjectUtils.equals(rp, that.rp)
        && ObjectUtils.equals(user, that.user)
        && Arrays.equals(challenge, that.challenge)
        && ObjectUtils.equals(timeoutSeconds, that.timeoutSeconds)
        && parameters.containsAll(that.parameters)
        && that.parameters.containsAll(parameters)
        && ((excludeList == null && that.excludeList == null)
            || (excludeList != null
                && that.excludeList != null
                && excludeList.containsAll(that.excludeList)
                && that.excludeList.containsAll(excludeList)))
        && ObjectUtils.equals(authenticatorSelection, that.authenticatorSelection)
        && ObjectUtils.equals(requestId, that.requestId)
        && ObjectUtils.equals(tokenBinding, that.tokenBinding)
        && ObjectUtils.equals(attestationConveyancePreference, that.attestationConveyancePreference)
        && ObjectUtils.equals(authenticationExtensions, that.authenticationExtensions);
  }

  /** {@inheritDoc} */
  @Override
  public int hashCode() {
    // Lists are hashed as HashSets and the challenge by content, so objects that equals calls
    // equal get the same hash. For example, parameters [A, B] and [B, A] both hash as the set {A,
    // B}.
    return Arrays.hashCode(
        new Object[] {
          rp,
          user,
          Arrays.hashCode(challenge),
          new HashSet<>(parameters),
          timeoutSeconds,
          excludeList == null ? null : new HashSet<>(excludeList),
          authenticatorSelection,
          requestId,
          tokenBinding,
          attestationConveyancePreference,
          authenticationExtensions
        });
  }

  /** {@inheritDoc} */
  @Override
  public void writeToParcel(@NonNull Parcel out, int flags) {
    // Every field write must sit between this call and finishObjectHeader, which takes the
    // position returned here.
    int header = SafeParcelWriter.beginObjectHeader(out, 20293);
    SafeParcelWriter.writeParcelable(
        out, 2, getRp(), flags, false);
    SafeParcelWriter.writeParcelable(
        out, 3, getUser(), flags, false);
    SafeParcelWriter.writeByteArray(out, 4, getChallenge(), false);
    SafeParcelWriter.writeTypedList(out, 5, getParameters(), false);
    SafeParcelWriter.writeDoubleObject(out, 6, getTimeoutSeconds(), false);
    SafeParcelWriter.writeTypedList(out, 7, getExcludeList(), false);
    SafeParcelWriter.writeParcelable(out, 8, getAuthenticatorSelection(), flags, false);
    SafeParcelWriter.writeIntegerObject(out, 9, getRequestId(), false);
    SafeParcelWriter.writeParcelable(out, 10, getTokenBinding(), flags, false);
    // The preference travels as its string, matching the String parameter the constructor takes
    // for id 11.
    SafeParcelWriter.writeString(out, 11, getAttestationConveyancePreferenceAsString(), false);
    SafeParcelWriter.writeParcelable(out, 12, getAuthenticationExtensions(), flags, false);
    SafeParcelWriter.finishObjectHeader(out, header);
  }

  /**
   * deserialize reads through this instance.
   */
  @NonNull
  public static final Parcelable.Creator<PublicKeyCredentialCreationOptions> CREATOR =
      new PublicKeyCredentialCreationOptionsCreator(0);
}
