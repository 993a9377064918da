/*
 * Parcelable request carrying an Account, a session id and an optional GoogleSignInAccount hint,
 * tagged with a version code and written as safe-parcel fields 1 to 4.
 */
package app.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "ResolveAccountRequestCreator")
public final class ResolveAccountRequest extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new ResolveAccountRequestCreator(0);

    /**
     * Marked as the safe-parcel version field; requests built with the three-argument constructor
     * always carry 2.
     */
    @SafeParcelable.VersionField(id = 1)
    public final int versionCode;

    @SafeParcelable.Field(getter = "getAccount", id = 2)
    public final Account account;

    @SafeParcelable.Field(getter = "getSessionId", id = 3)
    public final int sessionId;

    /**
     * May be null; it is stored and written exactly as given.
     */
    @SafeParcelable.Field(getter = "getSignInAccountHint", id = 4)
    @annotations.Nullable2
    public final GoogleSignInAccount signInAccountHint;

    @SafeParcelable.Constructor
    public ResolveAccountRequest(@SafeParcelable.Param(id = 1) int versionCode, @SafeParcelable.Param(id = 2) Account account,
                                 @SafeParcelable.Param(id = 3) int sessionId, @annotations.Nullable2 @SafeParcelable.Param(id = 4) GoogleSignInAccount signInAccountHint) {
        this.versionCode = versionCode;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccountHint = signInAccountHint;
    }

    public ResolveAccountRequest(Account account, int sessionId, @annotations.Nullable2 GoogleSignInAccount signInAccountHint) {
        this(2, account, sessionId, signInAccountHint);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The version goes out first as field 1 with a length-4 header, followed by the account,
        // the session id and the hint in id order; these ids must match the @Param ids on the
        // annotated constructor.
        int version = this.versionCode;
        int block = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(version);
        // The account and the hint are nested parcelables, and each receives the caller's flags.
        SafeParcelWriter.writeParcelable(dest, 2, this.account, flags, false);
        int session = this.sessionId;
        SafeParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(session);
        SafeParcelWriter.writeParcelable(dest, 4, this.signInAccountHint, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, block);
    }
}
