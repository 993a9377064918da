/*
 * Holds the reply to a consent recording: a list of granted scopes and an optional token.
 * writeToParcel writes the list as id 1 and the token as id 2. RecordConsentResponseCreator reads
 * both back into the two-argument constructor. getStatus depends only on whether a token is
 * present.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.List;

import annotation.Nullable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "RecordConsentByConsentResultResponseCreator")
public final class RecordConsentResponse extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<RecordConsentResponse> CREATOR = new RecordConsentResponseCreator(0);
    @SafeParcelable.Field(getter = "getGrantedScopes", id = 1)
    public final List grantedScopes;
    @SafeParcelable.Field(getter = "getToken", id = 2)
    @Nullable
    public final String token;

    @SafeParcelable.Constructor
    public RecordConsentResponse(@SafeParcelable.Param(id = 1) List list, @Nullable @SafeParcelable.Param(id = 2) String str) {
        this.grantedScopes = list;
        this.token = str;
    }

    @Override
    public final Status getStatus() {
        // A non-null token gives Status.f and a null one gives Status.X; grantedScopes plays no
        // part in the status.
        return this.token != null ? Status.f : Status.X;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        List list = this.grantedScopes;
        int header = SafeParcelWriter.g0(parcel, 20293);
        // writeStringList is handed the raw List, so each element is expected to be a String for
        // the creator's createStringList to read back.
        SafeParcelWriter.writeStringList(parcel, 1, list, false);
        SafeParcelWriter.writeString(parcel, 2, this.token, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
