/*
 * Holds one credential descriptor: a type, a byte id and an optional transport list, written to a
 * safe parcel as fields 2, 3 and 4, with the type stored as its string value. The constructor
 * turns that string back into a PublicKeyCredentialType, so an unknown type string fails with
 * IllegalArgumentException. Equality and hashing treat the transport list as a set.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import annotation.Nullable;
import collect.ImmutableSet;
import collect.Transports;
import app.signin.Preconditions;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

import com.google.android.gms.fido.common.Transport;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Representation of PublicKeyCredentialDescriptor */
@SafeParcelable.Class(creator = "PublicKeyCredentialDescriptorCreator")
@SafeParcelable.VersionField(1)
public class PublicKeyCredentialDescriptor extends AbstractSafeParcelable {

  public static class InvalidTypeException extends Exception {

    public InvalidTypeException(@NonNull String errorMessage) {
      super(errorMessage);
    }

    public InvalidTypeException(@NonNull String errorMessage, @NonNull Throwable cause) {
      super(errorMessage, cause);
    }
  }

  @SafeParcelable.Field(getter = "getTypeAsString", id = 2, type = "java.lang.String")
  @NonNull
  public final PublicKeyCredentialType type;

  @SafeParcelable.Field(getter = "getId", id = 3)
  @NonNull
  public final byte[] id;

  @SafeParcelable.Field(getter = "getTransports", id = 4)
  @Nullable
  public final List transports;

  @SafeParcelable.Constructor
  public PublicKeyCredentialDescriptor(
      @NonNull @SafeParcelable.Param(id = 2) String type,
      @NonNull @SafeParcelable.Param(id = 3) byte[] id,
      @Nullable @SafeParcelable.Param(id = 4) List<Transport> transports) {
    Preconditions.checkNotNull(type);
    try {
      // The checked UnsupportedTypeException is rethrown unchecked, so callers of the constructor
      // need not declare it.
      this.type = PublicKeyCredentialType.fromString(type);
    } catch (PublicKeyCredentialType.UnsupportedTypeException e) {
      throw new IllegalArgumentException(e);
    }
    Preconditions.checkNotNull(id);
    // The array is stored by reference, so later changes by the caller show through getId and
    // affect equality.
    this.id = id;
    this.transports = transports;
  }

  /** The algorithm family associated with the credential. */
  @NonNull
  public PublicKeyCredentialType getType() {
    return type;
  }

  /** The identifier of the credential. */
  @NonNull
  public byte[] getId() {
    return id;
  }

  /** The transports with which this credential is reachable (if known) */
  @Nullable
  public List<Transport> getTransports() {
    return transports;
  }

  /** The algorithm family associated with the credential, as a string. */
  @NonNull
  public String getTypeAsString() {
    return type.value;
  }

  /** {@inheritDoc} */
  @Override
  public boolean equals(@NonNull Object o) {
    if (!(o instanceof PublicKeyCredentialDescriptor)) {
      return false;
    }
    PublicKeyCredentialDescriptor that = (PublicKeyCredentialDescriptor) o;
    if (!type.equals(that.type)) {
      return false;
    }
    if (!Arrays.equals(id, that.id)) {
      return false;
    }
    // Two null lists are equal, but a null list never equals a non-null one, even an empty one.
    if (transports == null && that.transports == null) {
      return true;
    }
    if (transports == null || that.transports == null) {
      return false;
    }
    // Mutual containsAll ignores order and duplicates, so the lists [a, b] and [b, a, a] are
    // equal.
    return transports.containsAll(that.transports) && that.transports.containsAll(transports);
  }

  /** {@inheritDoc} */
  @Override
  public int hashCode() {
    // Hashing the transports as a HashSet gives descriptors with reordered or repeated transports
    // the same hash, and the id is hashed by content to match Arrays.equals above.
    return Arrays.hashCode(
        new Object[]{
          type, Arrays.hashCode(id), transports == null ? null : new HashSet<>(transports)
        });
  }

  /** {@inheritDoc} */
  @Override
  public void writeToParcel(@NonNull Parcel out, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(out, 20293);
    // These field numbers must match the constructor's Param ids, and the type travels as its
    // string and is parsed back on read.
    SafeParcelWriter.writeString(out, 2, getTypeAsString(), false);
    SafeParcelWriter.writeByteArray(out, 3, getId(), false);
    SafeParcelWriter.writeTypedList(out, 4, getTransports(), false);
    SafeParcelWriter.finishObjectHeader(out, header);
  }

  @NonNull
  public static final Parcelable.Creator<PublicKeyCredentialDescriptor> CREATOR =
      new PublicKeyCredentialDescriptorCreator(0);

  static final ImmutableSet allowedTransports =
      ImmutableSet.of(Transports.USB, Transports.NFC);
}
