/*
 * Immutable sign-in credential whose only required part is the id. The names, profile picture URI,
 * password, ID token, phone number and public key credential may each be null. All nine fields are
 * written in id order 1 to 9 as a safe-parcel object. equals and hashCode cover all nine, so two
 * credentials match only when each field matches.
 */
package authorization;

import static common.Objects.equal;
import static app.signin.Preconditions.checkNotNull;
import static safeparcel.SafeParcelWriter.beginObjectHeader;
import static safeparcel.SafeParcelWriter.finishObjectHeader;
import static safeparcel.SafeParcelWriter.writeParcelable;
import static safeparcel.SafeParcelWriter.writeString;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import annotations.Nullable2;
import fido.PublicKeyCredential;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelable;
import safeparcel.SafeParcelable.Constructor;
import safeparcel.SafeParcelable.Field;
import safeparcel.SafeParcelable.Param;

/** Credential returned by a sign in. */
@Deprecated
@SafeParcelable.Class(creator = "SignInCredentialCreator")
public final class SignInCredential extends AbstractSafeParcelable {

  /**
   * CREATOR is a SignInCredentialCreator, which rebuilds instances from what writeToParcel wrote.
   */
  @NonNull
  public static final Parcelable.Creator<SignInCredential> CREATOR =
      new SignInCredentialCreator(0);

  /**
   * The required identifier, passed through checkNotNull in the constructor and written as field
   * 1.
   */
  @Field(getter = "getId", id = 1)
  public final String id;

  @Nullable2
  @Field(getter = "getDisplayName", id = 2)
  public final String displayName;

  @Nullable2
  @Field(getter = "getGivenName", id = 3)
  public final String givenName;

  @Nullable2
  @Field(getter = "getFamilyName", id = 4)
  public final String familyName;

  @Nullable2
  @Field(getter = "getProfilePictureUri", id = 5)
  public final Uri profilePictureUri;

  @Nullable2 @Field(getter = "getPassword", id = 6)
  public final String password;

  @Nullable2 @Field(getter = "getGoogleIdToken", id = 7)
  public final String googleIdToken;

  @Nullable2 @Field(getter = "getPhoneNumber", id = 8)
  public final String phoneNumber;

  @Nullable2 @Field(getter = "getPublicKeyCredential", id = 9)
  public final PublicKeyCredential publicKeyCredential;

  @Constructor
  public SignInCredential(
      @Param(id = 1) String id,
      @Nullable2 @Param(id = 2) String displayName,
      @Nullable2 @Param(id = 3) String givenName,
      @Nullable2 @Param(id = 4) String familyName,
      @Nullable2 @Param(id = 5) Uri profilePictureUri,
      @Nullable2 @Param(id = 6) String password,
      @Nullable2 @Param(id = 7) String googleIdToken,
      @Nullable2 @Param(id = 8) String phoneNumber,
      @Nullable2 @Param(id = 9) PublicKeyCredential publicKeyCredential) {
    // id is the only field checked; the other eight are stored as given, null included.
    checkNotNull(id);
    this.id = id;
    this.displayName = displayName;
    this.givenName = givenName;
    this.familyName = familyName;
    this.profilePictureUri = profilePictureUri;
    this.password = password;
    this.googleIdToken = googleIdToken;
    this.phoneNumber = phoneNumber;
    this.publicKeyCredential = publicKeyCredential;
  }

  /** Returns the Google ID token of the credential. */
  @Nullable2
  public String getGoogleIdToken() {
    return googleIdToken;
  }

  /** Returns the ID of the credential. */
  @NonNull
  public String getId() {
    return id;
  }

  /** Returns the password of the credential. */
  @Nullable2
  public String getPassword() {
    return password;
  }

  /** Returns the phone number of the credential. */
  @Deprecated
  @Nullable2
  public String getPhoneNumber() {
    return phoneNumber;
  }

  @Override
  public boolean equals(@Nullable2 Object obj) {
    if (!(obj instanceof SignInCredential)) {
      return false;
    }
    SignInCredential other = (SignInCredential) obj;
    // Every field takes part, so two credentials with the same id but a different token, password
    // or public key credential are not equal.
    return equal(id, other.id)
        && equal(displayName, other.displayName)
        && equal(givenName, other.givenName)
        && equal(familyName, other.familyName)
        && equal(profilePictureUri, other.profilePictureUri)
        && equal(password, other.password)
        && equal(googleIdToken, other.googleIdToken)
        && equal(phoneNumber, other.phoneNumber)
        && equal(publicKeyCredential, other.publicKeyCredential);
  }

  @Override
  public int hashCode() {
    // Arrays.hashCode hashes the same nine fields as equals and treats a null element as 0, so
    // credentials with equal fields always share a hash.
    return Arrays.hashCode(
        new Object[] {
          id,
          displayName,
          givenName,
          familyName,
          profilePictureUri,
          password,
          googleIdToken,
          phoneNumber,
          publicKeyCredential
        });
  }

  /** Returns the URI of the profile picture of the credential. */
  @Nullable2
  public Uri getProfilePictureUri() {
    return profilePictureUri;
  }

  /** Returns the display name of the credential. */
  @Nullable2
  public String getDisplayName() {
    return displayName;
  }

  /** Returns the public key credential of the credential, if any. */
  @Nullable2
  public PublicKeyCredential getPublicKeyCredential() {
    return publicKeyCredential;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    int headerStart = beginObjectHeader(dest, 20293);
    // The field ids here must stay in step with the @Field ids and with the creator that reads
    // them back by id.
    writeString(dest, 1, id, false);
    writeString(dest, 2, displayName, false);
    writeString(dest, 3, givenName, false);
    writeString(dest, 4, familyName, false);
    // The Uri and the PublicKeyCredential are nested parcelables written with the caller's flags;
    // the string fields take no flags.
    writeParcelable(
        dest, 5, profilePictureUri, flags, false);
    writeString(dest, 6, password, false);
    writeString(dest, 7, googleIdToken, false);
    writeString(dest, 8, phoneNumber, false);
    writeParcelable(
        dest, 9, publicKeyCredential, flags, false);
    // Closes the object header opened by beginObjectHeader; every field write must sit between the
    // two calls.
    finishObjectHeader(dest, headerStart);
  }

  /** Returns the family name of the credential. */
  @Nullable2
  public String getFamilyName() {
    return familyName;
  }

  /** Returns the given name of the credential. */
  @Nullable2
  public String getGivenName() {
    return givenName;
  }
}
