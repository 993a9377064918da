/*
 * Holds the outcome of an authorization in final fields: an optional server auth code, access
 * token, id token, account and PendingIntent, plus a required list of granted scopes. The
 * annotated constructor is the parcel constructor, and writeToParcel writes each field under the
 * id given in its ParcelField annotation, so the ids on fields, parameters and writes must stay in
 * step. equals and hashCode both cover all six fields.
 */
package authorization;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Arrays;
import java.util.List;

import nullness.Nullable2;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelable;
import safeparcel.SafeParcelWriter;
import app.signin.ObjectUtils;
import app.signin.Preconditions;

@SafeParcelable.ParcelClass(creator = "AuthorizationResultCreator")
public final class AuthorizationResult extends AbstractSafeParcelable {

    /**
     * The platform looks up a Parcelable's creator by this exact field name when rebuilding
     * instances from a Parcel.
     */
    @NonNull
    public static final Parcelable.Creator<AuthorizationResult> CREATOR = new AuthorizationResultCreator(0);

    @SafeParcelable.ParcelField(getter = "getServerAuthCode", id = 1)
    @Nullable2
    public final String serverAuthCode;

    @SafeParcelable.ParcelField(getter = "getAccessToken", id = 2)
    @Nullable2
    public final String accessToken;

    @SafeParcelable.ParcelField(getter = "getIdToken", id = 3)
    @Nullable2
    public final String idToken;

    /**
     * A raw List that holds the List<String> passed in; getGrantedScopes hands the same reference
     * back as List<String>.
     */
    @SafeParcelable.ParcelField(getter = "getGrantedScopes", id = 4)
    public final List grantedScopes;

    @SafeParcelable.ParcelField(getter = "getPendingIntent", id = 6)
    @Nullable2
    public final PendingIntent pendingIntent;

    /**
     * Declared after the PendingIntent field but carries id 5, so writeToParcel writes it before
     * the PendingIntent; the wire order follows the ids, not the order of declaration.
     */
    @SafeParcelable.ParcelField(getter = "toGoogleSignInAccount", id = 5)
    @Nullable2
    public final GoogleSignInAccount googleSignInAccount;

    @SafeParcelable.ParcelConstructor
    public AuthorizationResult(@Nullable2 @SafeParcelable.ParcelParam(id = 1) String serverAuthCode,
                               @Nullable2 @SafeParcelable.ParcelParam(id = 2) String accessToken,
                               @Nullable2 @SafeParcelable.ParcelParam(id = 3) String idToken,
                               @NonNull @SafeParcelable.ParcelParam(id = 4) List<String> grantedScopes,
                               @Nullable2 @SafeParcelable.ParcelParam(id = 5) GoogleSignInAccount googleSignInAccount,
                               @Nullable2 @SafeParcelable.ParcelParam(id = 6) PendingIntent pendingIntent) {

        this.serverAuthCode = serverAuthCode;
        this.accessToken = accessToken;
        this.idToken = idToken;
        // grantedScopes is the only argument passed to a null check; the other five values may be
        // null.
        Preconditions.checkNotNull(grantedScopes);
        this.grantedScopes = (List) grantedScopes;
        this.pendingIntent = pendingIntent;
        this.googleSignInAccount = googleSignInAccount;
    }

    @Nullable2
    public String getServerAuthCode() {

        return this.serverAuthCode;
    }

    /**
     * True exactly when a PendingIntent was supplied; a result constructed with a null
     * pendingIntent gives false.
     */
    public boolean hasResolution() {

        return this.pendingIntent != null;
    }

    @Nullable2
    public GoogleSignInAccount getGoogleSignInAccount() {

        return this.googleSignInAccount;
    }

    /**
     * A null or foreign argument fails instanceof and gives false; otherwise each of the six
     * fields is compared with ObjectUtils.equal, so any null field must be null on both sides.
     */
    @Override
    public boolean equals(@Nullable2 Object obj) {

        if (!(obj instanceof AuthorizationResult)) {

            return false;
        } else {

            AuthorizationResult authorizationResult = (AuthorizationResult) obj;
            return ObjectUtils.equal(this.serverAuthCode, authorizationResult.serverAuthCode) && ObjectUtils.equal(this.accessToken, authorizationResult.accessToken)
                    && ObjectUtils.equal(this.idToken, authorizationResult.idToken)
                    && ObjectUtils.equal(this.grantedScopes, authorizationResult.grantedScopes)
                    && ObjectUtils.equal(this.pendingIntent, authorizationResult.pendingIntent)
                    && ObjectUtils.equal(this.googleSignInAccount, authorizationResult.googleSignInAccount);
        }
    }

    /**
     * Hashes the same six fields that equals compares, so equal results always get equal hashes.
     */
    @Override
    public int hashCode() {

        return Arrays.hashCode(new Object[]{this.serverAuthCode, this.accessToken, this.idToken, this.grantedScopes, this.pendingIntent, this.googleSignInAccount});
    }

    @Nullable2
    public String getAccessToken() {

        return this.accessToken;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {

        // The position returned here must be handed to finishObjectHeader after the last field is
        // written; 20293 is passed through as the header value.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 1, this.serverAuthCode, false);
        SafeParcelWriter.writeString(parcel, 2, this.accessToken, false);
        SafeParcelWriter.writeString(parcel, 3, this.idToken, false);
        SafeParcelWriter.writeStringList(parcel, 4, this.grantedScopes, false);
        // The incoming flags i are forwarded so the nested parcelables are written with the same
        // flags.
        SafeParcelWriter.writeParcelable(parcel, 5, this.googleSignInAccount, i, false);
        SafeParcelWriter.writeParcelable(parcel, 6, this.pendingIntent, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    @NonNull
    public List<String> getGrantedScopes() {

        return this.grantedScopes;
    }

    @Nullable2
    public PendingIntent getPendingIntent() {

        return this.pendingIntent;
    }
}
