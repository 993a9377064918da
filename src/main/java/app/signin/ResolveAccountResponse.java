/*
 * Holds a version, an optional account accessor binder, a ConnectionResult and two flags as a
 * safe-parcel object with field ids 1 to 5. writeToParcel encodes them itself, and CREATOR decodes
 * them through ResolveAccountResponseCreator. Equality looks only at the connection result and the
 * account accessor.
 */
package app.signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import annotation.Nullable2;

import core.ConnectionResult;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelable;
import safeparcel.SafeParcelable.Constructor;
import safeparcel.SafeParcelable.Field;
import safeparcel.SafeParcelable.Param;
import safeparcel.SafeParcelable.VersionField;
import safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "ResolveAccountResponseCreator")
public final class ResolveAccountResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new ResolveAccountResponseCreator(0);
    @VersionField(id = 1)
    public final int version;
    @Field(id = 2)
    @Nullable2
    public final IBinder accountAccessorBinder;
    @Field(getter = "getConnectionResult", id = 3)
    public final ConnectionResult connectionResult;
    @Field(getter = "getSaveDefaultAccount", id = 4)
    public final boolean saveDefaultAccount;
    @Field(getter = "isFromCrossClientAuth", id = 5)
    public final boolean fromCrossClientAuth;

    @Constructor
    public ResolveAccountResponse(@Param(id = 1) int version, @Param(id = 2) @Nullable2 IBinder accountAccessorBinder, @Param(id = 3) ConnectionResult connectionResult, @Param(id = 4) boolean saveDefaultAccount, @Param(id = 5) boolean fromCrossClientAuth) {
        this.version = version;
        this.accountAccessorBinder = accountAccessorBinder;
        this.connectionResult = connectionResult;
        this.saveDefaultAccount = saveDefaultAccount;
        this.fromCrossClientAuth = fromCrossClientAuth;
    }

    /**
     * Wraps the stored binder as an IAccountAccessor on each call; a response without a binder
     * yields null.
     */
    @Nullable2
    public final IAccountAccessor getAccountAccessor() {
        IBinder binder = this.accountAccessorBinder;
        if (binder == null) {
            return null;
        }
        return IAccountAccessor.Stub.asInterface(binder);
    }

    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }

    public final boolean getSaveDefaultAccount() {
        return this.saveDefaultAccount;
    }

    public final boolean isFromCrossClientAuth() {
        return this.fromCrossClientAuth;
    }

    @Override
    public final boolean equals(@Nullable2 Object obj) {
        // The null check comes first, so equals(null) returns false without touching any field.
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResolveAccountResponse)) {
            return false;
        }
        ResolveAccountResponse resolveAccountResponse = (ResolveAccountResponse) obj;
        // Version and both flags take no part, so two responses that differ only in
        // saveDefaultAccount are equal. The accessors are compared through ObjectUtils.equal only
        // after the connection results match.
        return this.connectionResult.equals(resolveAccountResponse.connectionResult) && ObjectUtils.equal(getAccountAccessor(), resolveAccountResponse.getAccountAccessor());
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // 20293 marks the start of a safe-parcel object header
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        int version = this.version;
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        // The binder may be null when the response carries no account accessor.
        SafeParcelWriter.writeIBinder(parcel, 2, this.accountAccessorBinder, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.connectionResult, flags, false);
        // Flags are written as ints, 1 for true and 0 for false, which the creator reads back with
        // readBoolean.
        int saveDefault = this.saveDefaultAccount ? 1 : 0;
        SafeParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(saveDefault);
        int fromCrossClient = this.fromCrossClientAuth ? 1 : 0;
        SafeParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(fromCrossClient);
        // Closes the header opened at the start; it must follow the last field so the recorded end
        // covers fields 1 to 5.
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
