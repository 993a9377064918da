/*
 * Holds a version number and three byte arrays under parcel ids 1 to 4;
 * CableAuthenticationDataCreator reads back what writeToParcel writes. The arrays are compared and
 * hashed by content, so two instances with equal bytes are equal even when they hold different
 * array objects. Changing bytes inside one of the public arrays therefore changes what equals and
 * hashCode return.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.signin.Preconditions;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable.ParcelableClass;
import safeparcel.SafeParcelable.ParcelableConstructor;
import safeparcel.SafeParcelable.ParcelableField;
import safeparcel.SafeParcelable.ParcelableParam;

import java.util.Arrays;

@ParcelableClass(creator = "CableAuthenticationDataCreator")
public final class CableAuthenticationData extends AbstractSafeParcelable {

    public static final Parcelable.Creator<CableAuthenticationData> CREATOR = new CableAuthenticationDataCreator(0);

    /**
     * 版本
     */
    @ParcelableField(id = 1, getter = "getVersion")
    public final long version;

    /**
     * 客户端EID
     */
    @NonNull
    @ParcelableField(id = 2, getter = "getClientEid")
    public final byte[] clientEid;

    /**
     * 认证器Id
     */
    @NonNull
    @ParcelableField(id = 3, getter = "getAuthenticatorEid")
    public final byte[] authenticatorEid;

    /**
     * 会话密钥
     */
    @NonNull
    @ParcelableField(id = 4, getter = "getSessionPreKey")
    public final byte[] sessionPreKey;

    /**
     * The three arrays go through Preconditions.checkNotNull, and its return value is what gets
     * stored. version accepts any long, including the 0 the creator passes when the parcel has no
     * field 1.
     */
    @ParcelableConstructor
    public CableAuthenticationData(
            @ParcelableParam(id = 1) long v,
            @NonNull @ParcelableParam(id = 2) byte[] clientEid,
            @NonNull @ParcelableParam(id = 3) byte[] authenticatorEid,
            @NonNull @ParcelableParam(id = 4) byte[] sessionPrekey) {
        this.version = v;
        this.clientEid = Preconditions.checkNotNull(clientEid);
        this.authenticatorEid = Preconditions.checkNotNull(authenticatorEid);
        this.sessionPreKey = Preconditions.checkNotNull(sessionPrekey);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof CableAuthenticationData)) {
            return false;
        }
        CableAuthenticationData that = (CableAuthenticationData) o;
        return this.version == that.version && Arrays.equals(this.clientEid, that.clientEid) && Arrays.equals(this.authenticatorEid, that.authenticatorEid) && Arrays.equals(this.sessionPreKey, that.sessionPreKey);
    }

    /**
     * Arrays.deepHashCode hashes each byte array by its contents, which matches the Arrays.equals
     * checks in equals. version is boxed so it can sit in the Object array.
     */
    @Override
    public final int hashCode() {
        return Arrays.deepHashCode(new Object[]{Long.valueOf(this.version), this.clientEid, this.authenticatorEid, this.sessionPreKey});
    }

    /**
     * Writes version with a hand-built field header and writeLong, then the arrays as fields 2 to
     * 4. The ids and the long encoding must match what CableAuthenticationDataCreator reads.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i2) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        long j2 = this.version;
        SafeParcelWriter.writeFieldHeader(parcel, 1, 8);
        parcel.writeLong(j2);
        SafeParcelWriter.writeByteArray(parcel, 2, this.clientEid, false);
        SafeParcelWriter.writeByteArray(parcel, 3, this.authenticatorEid, false);
        SafeParcelWriter.writeByteArray(parcel, 4, this.sessionPreKey, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
