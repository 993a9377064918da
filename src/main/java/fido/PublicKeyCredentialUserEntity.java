/*
 * Describes a user as an id byte array, a name, an optional icon string and a display name under
 * parcel ids 2 to 5, read back by PublicKeyCredentialUserEntityCreator. The id, name and display
 * name pass through Preconditions.checkNotNull in the constructor, while the icon is stored as
 * given. equals compares the id by content and the strings with ObjectUtils.equal, and hashCode
 * follows the same split.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import annotation.Nullable;
import app.signin.ObjectUtils;
import app.signin.Preconditions;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable.ParcelableClass;
import safeparcel.SafeParcelable.ParcelableConstructor;
import safeparcel.SafeParcelable.ParcelableField;
import safeparcel.SafeParcelable.ParcelableParam;
import safeparcel.SafeParcelable.ParcelableVersion;

import java.util.Arrays;

@ParcelableClass(creator = "PublicKeyCredentialUserEntityCreator")
@ParcelableVersion(value = 1)
public class PublicKeyCredentialUserEntity extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<PublicKeyCredentialUserEntity> CREATOR = new PublicKeyCredentialUserEntityCreator(0);

    @NonNull
    @ParcelableField(id = 2, getter = "getId")
    public final byte[] userId;

    @NonNull
    @ParcelableField(id = 3, getter = "getName")
    public final String name;

    @Nullable
    @ParcelableField(id = 4, getter = "getIcon")
    public final String icon;

    @NonNull
    @ParcelableField(id = 5, getter = "getDisplayName")
    public final String displayName;

    /**
     * icon skips the checkNotNull step, so a null icon from a caller or from the parcel is kept,
     * and getIcon is marked Nullable for that reason.
     */
    @ParcelableConstructor
    public PublicKeyCredentialUserEntity(@NonNull @ParcelableParam(id = 2) byte[] userId, @NonNull @ParcelableParam(id = 3) String name, @NonNull @ParcelableParam(id = 4) String icon, @NonNull @ParcelableParam(id = 5) String displayName) {
        this.userId = (byte[]) Preconditions.checkNotNull(userId);
        this.name = (String) Preconditions.checkNotNull(name);
        this.icon = icon;
        this.displayName = (String) Preconditions.checkNotNull(displayName);
    }

    @NonNull
    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(@NonNull Object obj) {
        if (obj instanceof PublicKeyCredentialUserEntity) {
            PublicKeyCredentialUserEntity publicKeyCredentialUserEntity = (PublicKeyCredentialUserEntity) obj;
            return Arrays.equals(this.userId, publicKeyCredentialUserEntity.userId) && ObjectUtils.equal(this.name, publicKeyCredentialUserEntity.name) && ObjectUtils.equal(this.icon, publicKeyCredentialUserEntity.icon) && ObjectUtils.equal(this.displayName, publicKeyCredentialUserEntity.displayName);
        }
        return false;
    }

    /**
     * The id enters the hash as Arrays.hashCode(userId), an int computed from its bytes. Two
     * entities holding equal bytes in different arrays therefore hash alike, as equals requires.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Arrays.hashCode(this.userId), this.name, this.icon, this.displayName});
    }

    @NonNull
    public String getDisplayName() {
        return this.displayName;
    }

    /**
     * Writes ids 2 to 5 through the getters. The creator maps these same ids back to constructor
     * arguments.
     */
    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeByteArray(parcel, 2, getUserId(), false);
        SafeParcelWriter.writeString(parcel, 3, getName(), false);
        SafeParcelWriter.writeString(parcel, 4, getIcon(), false);
        SafeParcelWriter.writeString(parcel, 5, getDisplayName(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    @Nullable
    public String getIcon() {
        return this.icon;
    }

    @NonNull
    public byte[] getUserId() {
        return this.userId;
    }
}
