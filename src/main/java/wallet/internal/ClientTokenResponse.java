/*
 * Parcelable response holding a token byte array under field 2, with field 1 reserved.
 * ClientTokenResponseCreator reads back only id 2.
 */
package wallet.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.signin.RetainedForParcel;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelable;
import safeparcel.SafeParcelWriter;

@RetainedForParcel
@SafeParcelable.Class(creator = "GetClientTokenResponseCreator")
@SafeParcelable.Reserved(1)
public final class ClientTokenResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ClientTokenResponse> CREATOR = new ClientTokenResponseCreator(0);
    @SafeParcelable.Field(id = 2)
    public final byte[] token;

    public ClientTokenResponse() {
        // The no-argument form yields an empty array, not null.
        this.token = new byte[0];
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        byte[] bytes = this.token;
        int start = SafeParcelWriter.g0(parcel, 20293);
        // The id written here must equal the id the creator matches.
        SafeParcelWriter.m(parcel, 2, bytes, false);
        SafeParcelWriter.h0(parcel, start);
    }

    @SafeParcelable.Constructor
    public ClientTokenResponse(@SafeParcelable.Param(id = 2) byte[] bytes) {
        // Kept as passed; it is null when the parcel had no field 2.
        this.token = bytes;
    }
}
