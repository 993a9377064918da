/*
 * Describes a relying party by id, display name and optional icon URL string, and writes them to a
 * parcel under ids 2, 3 and 4, which PublicKeyCredentialRpEntityCreator reads back into the same
 * constructor. equals and hashCode both use all three fields, so two entities that differ only in
 * icon are unequal.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import annotation.Nullable;

import app.signin.ObjectUtils;
import app.signin.Preconditions;

import java.util.Arrays;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

/**
 * Container for essential information describing a relying party, such as its name and an
 * identifier.
 */
@SafeParcelable.Class(creator = "PublicKeyCredentialRpEntityCreator")
@SafeParcelable.VersionField(1)
public class PublicKeyCredentialRpEntity extends AbstractSafeParcelable {
  /** A unique identifier for the RP entity. */
  @NonNull
  @SafeParcelable.Field(getter = "getId", id = 2)
  public final String id;

  /** A human-readable name, intended only for display. */
  @NonNull
  @SafeParcelable.Field(getter = "getName", id = 3)
  public final String name;

  /** A serialized URL which resolves to an image associated with the entity. */
  @Nullable
  @SafeParcelable.Field(getter = "getIcon", id = 4)
  public final String icon;

  @SafeParcelable.Constructor
  public PublicKeyCredentialRpEntity(
      @NonNull @SafeParcelable.Param(id = 2) String id,
      @NonNull @SafeParcelable.Param(id = 3) String name,
      @Nullable @SafeParcelable.Param(id = 4) String icon) {
    // id and name go through Preconditions.checkNotNull before being stored, while icon may be
    // null.
    Preconditions.checkNotNull(id);
    this.id = id;
    Preconditions.checkNotNull(name);
    this.name = name;
    this.icon = icon;
  }

  @NonNull
  public String getId() {
    return id;
  }

  @NonNull
  public String getName() {
    return name;
  }

  @Nullable
  public String getIcon() {
    return icon;
  }

  @Override
  public boolean equals(@NonNull Object o) {
    if (!(o instanceof PublicKeyCredentialRpEntity)) {
      return false;
    }

    PublicKeyCredentialRpEntity other = (PublicKeyCredentialRpEntity) o;
    return ObjectUtils.equal(this.id, other.id)
        && ObjectUtils.equal(this.name, other.name)
        && ObjectUtils.equal(this.icon, other.icon);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal entities get equal hashes.
    return Arrays.hashCode(new Object[] {id, name, icon});
  }

  @Override
  public void writeToParcel(@NonNull Parcel out, int flags) {
    // 20293 is the object header marker
    int publicKeyCredentialRpEntityStart = SafeParcelWriter.beginObjectHeader(out, 20293);
    // Ids 2 to 4 must match the cases in PublicKeyCredentialRpEntityCreator; a null icon is still
    // handed to writeString.
    SafeParcelWriter.writeString(out, 2, getId(), false);
    SafeParcelWriter.writeString(out, 3, getName(), false);
    SafeParcelWriter.writeString(out, 4, getIcon(), false);
    // Closes the header begun above, using the start value it returned.
    SafeParcelWriter.finishObjectHeader(out, publicKeyCredentialRpEntityStart);
  }

  /**
   * The creator ignores its int argument.
   */
  @NonNull
  public static final Parcelable.Creator<PublicKeyCredentialRpEntity> CREATOR =
      new PublicKeyCredentialRpEntityCreator(0);
}
