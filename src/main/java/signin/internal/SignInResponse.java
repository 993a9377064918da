/*
 * Carries the sign-in service's answer: a version number, a ConnectionResult and an optional
 * ResolveAccountResponse. SignInCallbacksStub decodes it through SignInResponseCreator for
 * transaction code 8 and passes it to onSignInResponse, where the two getters expose the fields.
 * writeToParcel writes ids 1 to 3 in order, matching the ids the creator tests.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import common.ConnectionResult;

import annotation.Nullable;

import app.signin.ResolveAccountResponse;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "SignInResponseCreator")
public final class SignInResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInResponse> CREATOR =
        new SignInResponseCreator(0);
    @SafeParcelable.VersionField(id = 1)
    public final int versionCode;
    @SafeParcelable.Field(getter = "getConnectionResult", id = 2)
    public final ConnectionResult connectionResult;
    @SafeParcelable.Field(getter = "getResolveAccountResponse", id = 3)
    @Nullable
    public final ResolveAccountResponse resolveAccountResponse;

    @SafeParcelable.Constructor
    public SignInResponse(
        @SafeParcelable.Param(id = 1) int versionCode,
        @SafeParcelable.Param(id = 2) ConnectionResult connectionResult,
        @Nullable @SafeParcelable.Param(id = 3) ResolveAccountResponse resolveAccountResponse) {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
        this.resolveAccountResponse = resolveAccountResponse;
    }

    public final ConnectionResult getConnectionResult() {
        return connectionResult;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.g0(parcel, 20293);
        SafeParcelWriter.f0(parcel, 1, 4);
        parcel.writeInt(versionCode);
        SafeParcelWriter.writeParcelable(parcel, 2, connectionResult, i, false);
        SafeParcelWriter.writeParcelable(parcel, 3, resolveAccountResponse, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @Nullable
    public final ResolveAccountResponse getResolveAccountResponse() {
        return resolveAccountResponse;
    }
}
