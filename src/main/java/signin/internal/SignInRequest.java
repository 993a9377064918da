/*
 * Request object passed to the sign-in service: a version number plus a ResolveAccountRequest.
 * writeToParcel writes them as ids 1 and 2, which SignInRequestCreator reads back.
 * SignInServiceProxy.signIn sends the whole object in its transaction.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.signin.ResolveAccountRequest;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "SignInRequestCreator")
public final class SignInRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInRequest> CREATOR =
        new SignInRequestCreator(0);
    @SafeParcelable.VersionField(id = 1)
    public final int versionCode;
    @SafeParcelable.Field(getter = "getResolveAccountRequest", id = 2)
    public final ResolveAccountRequest resolveAccountRequest;

    @SafeParcelable.Constructor
    public SignInRequest(
        @SafeParcelable.Param(id = 1) int versionCode, @SafeParcelable.Param(id = 2) ResolveAccountRequest resolveAccountRequest) {
        this.versionCode = versionCode;
        this.resolveAccountRequest = resolveAccountRequest;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.g0(parcel, 20293);
        // The version is written with writeInt as id 1, and SignInRequestCreator reads id 1 with
        // readInt, so a type change must be made on both sides together.
        SafeParcelWriter.f0(parcel, 1, 4);
        parcel.writeInt(versionCode);
        SafeParcelWriter.writeParcelable(parcel, 2, resolveAccountRequest, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
