/*
 * Carries one boolean, isDiscoverableCredential, under parcel field 1 and writes it by hand as an
 * int. Equality and the hash depend on that boolean alone.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import annotation.Nullable;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable.ParcelableClass;
import safeparcel.SafeParcelable.ParcelableConstructor;
import safeparcel.SafeParcelable.ParcelableField;
import safeparcel.SafeParcelable.ParcelableParam;

import java.util.Arrays;

/**
 * 认证扩展信息客户端属性资源
 */
@ParcelableClass(creator = "AuthenticationExtensionsCredPropsOutputsCreator")
public class AuthenticationExtensionsCredPropsOutputs extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<AuthenticationExtensionsCredPropsOutputs> CREATOR = new BooleanExtensionCreator(0);

    /**
     * 是否能自我发现凭证
     */
    @ParcelableField(id = 1, getter = "getIsDiscoverableCredential")
    public final boolean isDiscoverableCredential;

    @ParcelableConstructor
    public AuthenticationExtensionsCredPropsOutputs(@ParcelableParam(id = 1) boolean isDiscoverableCredential) {
        this.isDiscoverableCredential = isDiscoverableCredential;
    }

    @Override
    public boolean equals(@Nullable Object other$Object) {
        if (other$Object instanceof AuthenticationExtensionsCredPropsOutputs) {
            AuthenticationExtensionsCredPropsOutputs authenticationExtensionsCredPropsOutputs = (AuthenticationExtensionsCredPropsOutputs) other$Object;
            return this.isDiscoverableCredential == authenticationExtensionsCredPropsOutputs.isDiscoverableCredential;
        }
        return false;
    }

    /**
     * Arrays.hashCode boxes the boolean, so the result is 31 plus Boolean.hashCode. That gives 31
     * + 1231 = 1262 for true and 31 + 1237 = 1268 for false.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.isDiscoverableCredential});
    }

    public boolean getIsDiscoverableCredential() {
        return this.isDiscoverableCredential;
    }

    /**
     * Writes field 1 as a raw field header followed by one int, 1 for true and 0 for false.
     * Reading field 1 back has to follow this same int encoding.
     */
    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        boolean booleanValue = getIsDiscoverableCredential();
        SafeParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(booleanValue ? 1 : 0);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
