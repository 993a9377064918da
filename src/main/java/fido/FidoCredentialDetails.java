/*
 * Describes a stored credential through optional user name, display name and user id, a required
 * credential id, and two flags, one for a discoverable credential and one for a payment
 * credential. It serializes through SafeParcel fields 1 to 6. toByteArray and fromByteArray turn
 * that encoding into a byte array and back, using this class's CREATOR to decode. Equality
 * compares the arrays by content, and hashCode also hashes them by content, so equal objects hash
 * alike.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import annotation.Nullable;
import app.signin.ObjectUtils;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelUtils;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable.Class;
import safeparcel.SafeParcelable.Constructor;
import safeparcel.SafeParcelable.Field;
import safeparcel.SafeParcelable.Param;

@Class(creator = "FidoCredentialDetailsCreator")
public class FidoCredentialDetails extends AbstractSafeParcelable {
  @Field(getter = "getUserName", id = 1)
  @Nullable
  public final String userName;
  @Field(getter = "getUserDisplayName", id = 2)
  @Nullable
  public final String userDisplayName;
  @Field(getter = "getUserId", id = 3)
  @Nullable
  public final byte[] userId;
  @Field(getter = "getCredentialId", id = 4)
  @NonNull
  public final byte[] credentialId;
  @Field(getter = "getIsDiscoverable", id = 5)
  public final boolean isDiscoverable;
  @Field(getter = "getIsPaymentCredential", id = 6)
  public final boolean isPaymentCredential;

  @Constructor
  public FidoCredentialDetails(
      @Param(id = 1)
          @Nullable
          String userName,
      @Param(id = 2)
          @Nullable
          String userDisplayName,
      @Param(id = 3)
          @Nullable
          byte[] userId,
      @Param(id = 4)
          @NonNull
          byte[] credentialId,
      @Param(id = 5)
          boolean isDiscoverable,
      @Param(id = 6)
          boolean isPaymentCredential) {
    // The arrays are stored as passed in, so later changes the caller makes to them show through
    // the getters, equals and hashCode.
    this.userName = userName;
    this.userDisplayName = userDisplayName;
    this.userId = userId;
    this.credentialId = credentialId;
    this.isDiscoverable = isDiscoverable;
    this.isPaymentCredential = isPaymentCredential;
  }

  /**
   * Inverse of toByteArray; the bytes are decoded with this class's CREATOR, so they must hold the
   * encoding that writeToParcel produces.
   */
  public static @NonNull FidoCredentialDetails fromByteArray(@NonNull byte[] byteArray) {
    return SafeParcelUtils.unmarshall(byteArray, CREATOR);
  }

  public @NonNull byte[] getCredentialId() {
    return credentialId;
  }

  public boolean getIsDiscoverable() {
    return isDiscoverable;
  }

  public boolean getIsPaymentCredential() {
    return isPaymentCredential;
  }

  public @Nullable String getUserDisplayName() {
    return userDisplayName;
  }

  public @Nullable byte[] getUserId() {
    return userId;
  }

  public @Nullable String getUserName() {
    return userName;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (!(obj instanceof FidoCredentialDetails)) {
      return false;
    }

    FidoCredentialDetails other = (FidoCredentialDetails) obj;
    // Arrays.equals compares the id arrays byte by byte and treats two nulls as equal, which
    // matters for the optional user id.
    return ObjectUtils.equal(userName, other.userName)
        && ObjectUtils.equal(userDisplayName, other.userDisplayName)
        && Arrays.equals(userId, other.userId)
        && Arrays.equals(credentialId, other.credentialId)
        && isDiscoverable == other.isDiscoverable
        && isPaymentCredential == other.isPaymentCredential;
  }

  @Override
  public int hashCode() {
    // The arrays go in as their Arrays.hashCode content hashes rather than as array objects,
    // because Arrays.hashCode on an Object[] would hash a nested array by identity; the booleans
    // are boxed.
    return Arrays.hashCode(
        new Object[] {
          userName,
          userDisplayName,
          Arrays.hashCode(userId),
          Arrays.hashCode(credentialId),
          isDiscoverable,
          isPaymentCredential
        });
  }

  /**
   * Encodes this object through writeToParcel into a byte array that fromByteArray can read back.
   */
  public @NonNull byte[] toByteArray() {
    return SafeParcelUtils.marshall(this);
  }

  @Override
  public void writeToParcel(@NonNull Parcel out, int flags) {
    int beginObjectHeader = SafeParcelWriter.beginObjectHeader(out, 20293);
    // With false as the last argument, a null string or array is left out of the parcel instead of
    // being written as an explicit null.
    SafeParcelWriter.writeString(out, 1, getUserName(), false);
    SafeParcelWriter.writeString(out, 2, getUserDisplayName(), false);
    SafeParcelWriter.writeByteArray(out, 3, getUserId(), false);
    SafeParcelWriter.writeByteArray(out, 4, getCredentialId(), false);
    // Writes the header for field 5 with a 4-byte payload, then the boolean as the int 1 or 0;
    // field 6 below repeats the same pattern.
    SafeParcelWriter.writeFieldHeader(out, 5, 4);
    out.writeInt(getIsDiscoverable() ? 1 : 0);
    SafeParcelWriter.writeFieldHeader(out, 6, 4);
    out.writeInt(getIsPaymentCredential() ? 1 : 0);
    // Back-fills the object size into the header begun at the top; all field writes must come
    // between the two calls.
    SafeParcelWriter.finishObjectHeader(out, beginObjectHeader);
  }

  @NonNull
  public static final Parcelable.Creator<FidoCredentialDetails> CREATOR = new FidoCredentialDetailsCreator(0);
}
