/*
 * Holds the client-side extension results as four nullable parts under parcel ids 1 to 4, and
 * turns the whole object into a byte array and back. serialize hands this object to
 * ParcelUtils.marshall, and deserialize gives the bytes to ParcelUtils.unmarshall together with
 * CREATOR. Bytes from serialize can therefore be read back only while writeToParcel and that
 * creator agree on the ids. The nested builder fills only two of the four parts.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import annotation.Nullable;
import app.signin.ObjectUtils;
import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelUtils;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable.ParcelableClass;
import safeparcel.SafeParcelable.ParcelableConstructor;
import safeparcel.SafeParcelable.ParcelableField;
import safeparcel.SafeParcelable.ParcelableParam;

import java.util.Arrays;

/**
 * 认证扩展的客户端输出
 */
@ParcelableClass(creator = "AuthenticationExtensionsClientOutputsCreator")
public class AuthenticationExtensionsClientOutputs extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<AuthenticationExtensionsClientOutputs> CREATOR = new AuthenticationExtensionsClientOutputsCreator(0);

    /**
     * Parcel field 1, typed CredentialPropsExtension. The builder's setUvmEntries takes the same
     * type.
     */
    @ParcelableField(id = 1, getter = "getUvmEntries")
    @Nullable
    public final CredentialPropsExtension uvmEntries;


    /**
     * 设备公钥输出
     */
    @ParcelableField(id = 2, getter = "getDevicePubKey")
    @Nullable
    public final AuthenticationExtensionsDevicePublicKeyOutputs devicePubKey;

    /**
     * 凭证属性输出
     */
    @ParcelableField(id = 3, getter = "getCredProps")
    @Nullable
    public final AuthenticationExtensionsCredPropsOutputs credProps;


    @ParcelableField(id = 4, getter = "getPrf")
    @Nullable
    public final PrfOutputs prf;

    @ParcelableConstructor
    public AuthenticationExtensionsClientOutputs(
            @Nullable @ParcelableParam(id = 1) CredentialPropsExtension uvmEntries,
            @Nullable @ParcelableParam(id = 2) AuthenticationExtensionsDevicePublicKeyOutputs devicePubKey,
            @Nullable @ParcelableParam(id = 3) AuthenticationExtensionsCredPropsOutputs credProps,
            @Nullable @ParcelableParam(id = 4) PrfOutputs prf) {
        this.uvmEntries = uvmEntries;
        this.devicePubKey = devicePubKey;
        this.credProps = credProps;
        this.prf = prf;
    }

    /**
     * Rebuilds an instance from bytes produced by serialize. The bytes are decoded by CREATOR, so
     * a layout change in writeToParcel needs the same change in that creator.
     */
    @NonNull
    public static AuthenticationExtensionsClientOutputs deserialize(@NonNull byte[] serializedData) {
        return ParcelUtils.unmarshall(serializedData, AuthenticationExtensionsClientOutputs.CREATOR);
    }

    @NonNull
    public byte[] serialize() {
        return ParcelUtils.marshall(this);
    }

    /**
     * Compares the four parts with ObjectUtils.equal. A null argument or an object of another
     * class fails instanceof and gives false.
     */
    @Override
    public boolean equals(@Nullable Object other$Object) {
        if (other$Object instanceof AuthenticationExtensionsClientOutputs) {
            AuthenticationExtensionsClientOutputs authenticationExtensionsClientOutputs = (AuthenticationExtensionsClientOutputs) other$Object;
            return ObjectUtils.equal(this.uvmEntries, authenticationExtensionsClientOutputs.uvmEntries) && ObjectUtils.equal(this.devicePubKey, authenticationExtensionsClientOutputs.devicePubKey) && ObjectUtils.equal(this.credProps, authenticationExtensionsClientOutputs.credProps) && ObjectUtils.equal(this.prf, authenticationExtensionsClientOutputs.prf);
        }
        return false;
    }

    /**
     * Hashes the same four parts equals compares, so equal objects give equal hashes. A null part
     * adds 0 to the Arrays.hashCode sum.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.uvmEntries, this.devicePubKey, this.credProps, this.prf});
    }

    /**
     * Writes parcel ids 1 to 4 between the header start and finish. These ids must match the
     * ParcelableField ids above, which deserialize relies on.
     */
    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeParcelable(parcel, 1, this.getUvmEntries(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.devicePubKey, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.getCredProps(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.prf, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    @Nullable
    public AuthenticationExtensionsCredPropsOutputs getCredProps() {
        return this.credProps;
    }

    @Nullable
    public CredentialPropsExtension getUvmEntries() {
        return this.uvmEntries;
    }

    /**
     * Collects only uvmEntries and credProps. build always passes null for devicePubKey and prf,
     * so outputs that need those must be made with the constructor.
     */
    public static final class AuthenticationExtensionsClientOutputsBuilder {
        @Nullable
        public CredentialPropsExtension uvmEntries;
        @Nullable
        public AuthenticationExtensionsCredPropsOutputs credProps;

        @NonNull
        public AuthenticationExtensionsClientOutputs build() {
            return new AuthenticationExtensionsClientOutputs(this.uvmEntries, null, this.credProps, null);
        }

        @NonNull
        public AuthenticationExtensionsClientOutputsBuilder setCredProps(@Nullable AuthenticationExtensionsCredPropsOutputs authenticationExtensionsCredPropsOutputs) {
            this.credProps = authenticationExtensionsCredPropsOutputs;
            return this;
        }


        @NonNull
        public AuthenticationExtensionsClientOutputsBuilder setUvmEntries(@Nullable CredentialPropsExtension credentialPropsExtension) {
            this.uvmEntries = credentialPropsExtension;
            return this;
        }
    }

}
