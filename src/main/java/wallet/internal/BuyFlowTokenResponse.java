/*
 * Parcelable response that carries a token byte array as field 2. Field 1 is reserved, so the
 * writer and BuyFlowTokenResponseCreator both use id 2 only.
 */
package wallet.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.signin.RetainedForParcel;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelable;
import safeparcel.SafeParcelWriter;

@RetainedForParcel
@SafeParcelable.Class(creator = "GetBuyFlowInitializationTokenResponseCreator")
@SafeParcelable.Reserved(1)
public final class BuyFlowTokenResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BuyFlowTokenResponse> CREATOR = new BuyFlowTokenResponseCreator(0);
    @SafeParcelable.Field(id = 2)
    public final byte[] token;

    public BuyFlowTokenResponse() {
        // The no-argument form starts with an empty array rather than null.
        this.token = new byte[0];
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        byte[] bytes = this.token;
        int start = SafeParcelWriter.g0(parcel, 20293);
        // The id 2 must stay in step with the creator's check, since id 1 is reserved.
        SafeParcelWriter.m(parcel, 2, bytes, false);
        SafeParcelWriter.h0(parcel, start);
    }

    @SafeParcelable.Constructor
    public BuyFlowTokenResponse(@SafeParcelable.Param(id = 2) byte[] bytes) {
        // Keeps the array as passed, which is null when the parcel lacked field 2.
        this.token = bytes;
    }
}
