package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.signin.Preconditions;

import java.util.Arrays;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

/** Container for properties specifying a credential type and algorithm. */
@SafeParcelable.Class(creator = "PublicKeyCredentialParametersCreator")
@SafeParcelable.VersionField(1)
public class PublicKeyCredentialParameters extends AbstractSafeParcelable {
  /** The type of credential specified by this set of parameters. */
  @NonNull
  @SafeParcelable.Field(getter = "getTypeAsString", id = 2, type = "java.lang.String")
  public final PublicKeyCredentialType type;

  /** The algorithm used to generate the credential. */
  @NonNull
  @SafeParcelable.Field(getter = "getAlgorithmIdAsInteger", id = 3, type = "java.lang.Integer")
  public final AlgorithmIdentifier algorithm;

  /**
   * Both values are parsed when the object is built, so an instance only ever holds a known type
   * and a supported algorithm. Parse failures surface as IllegalArgumentException.
   */
  @SafeParcelable.Constructor
  public PublicKeyCredentialParameters(
      @NonNull @SafeParcelable.Param(id = 2) String typeString,
      @SafeParcelable.Param(id = 3) int algorithmCoseValue) {
    // A null type string fails here, before any parsing is tried.
    Preconditions.checkNotNull(typeString);
    try {
      this.type = PublicKeyCredentialType.fromString(typeString);
    } catch (PublicKeyCredentialType.TypeParseException ex) {
      // The checked exception is rewrapped as unchecked because the creator's createFromParcel
      // cannot declare checked exceptions.
      throw new IllegalArgumentException(ex);
    }
    try {
      this.algorithm = AlgorithmIdentifier.fromCoseValue(algorithmCoseValue);
    } catch (AlgorithmIdentifier.UnsupportedAlgorithmException ex) {
      throw new IllegalArgumentException(ex);
    }
  }

  /** Returns the type of credential specified by this set of parameters. */
  @NonNull
  public PublicKeyCredentialType getType() {
    return type;
  }

  /** Returns the type of credential specified by this set of parameters, as a string. */
  @NonNull
  public String getTypeAsString() {
    return type.value;
  }

  @Override
  public boolean equals(@NonNull Object o) {
    if (!(o instanceof PublicKeyCredentialParameters)) {
      return false;
    }

    PublicKeyCredentialParameters other = (PublicKeyCredentialParameters) o;
    // Both fields are non-null after construction, so plain equals is enough here.
    return this.type.equals(other.type) && this.algorithm.equals(other.algorithm);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(
        new Object[] {
          type, algorithm,
        });
  }

  /** Returns the algorithm identifier for the algorithm used to generate the credential. */
  @NonNull
  public AlgorithmIdentifier getAlgorithm() {
    return algorithm;
  }

  @Override
  public void writeToParcel(@NonNull Parcel out, int flags) {
    // 20293 is the object header marker
    int publicKeyCredentialParametersStart = SafeParcelWriter.beginObjectHeader(out, 20293);
    // Ids 2 and 3 must match the @SafeParcelable.Field ids and the cases in
    // PublicKeyCredentialParametersCreator. The type is written as its string and the algorithm as
    // its COSE integer.
    SafeParcelWriter.writeString(out, 2, getTypeAsString(), false);
    SafeParcelWriter.writeInteger(out, 3, getAlgorithmIdAsInteger(), false);
    SafeParcelWriter.finishObjectHeader(out, publicKeyCredentialParametersStart);
  }

  /** Returns the algorithm identifier for the algorithm used to generate the credential, as an integer. */
  public int getAlgorithmIdAsInteger() {
    return algorithm.getCoseValue();
  }

  @NonNull
  public static final Parcelable.Creator<PublicKeyCredentialParameters> CREATOR =
      new PublicKeyCredentialParametersCreator(0);
}
