/*
 * Parcelable response that holds a PendingIntent as field 1. WarmUpResponseCreator rebuilds it
 * through PendingIntent.CREATOR and gives null when field 1 is absent.
 */
package wallet.internal;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.signin.RetainedForParcel;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelable;
import safeparcel.SafeParcelWriter;

@RetainedForParcel
@SafeParcelable.Class(creator = "WarmUpUiProcessResponseCreator")
public final class WarmUpResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<WarmUpResponse> CREATOR = new WarmUpResponseCreator(0);
    @SafeParcelable.Field(id = 1)
    public final PendingIntent pendingIntent;

    @SafeParcelable.Constructor
    public WarmUpResponse(@SafeParcelable.Param(id = 1) PendingIntent pendingIntent) {
        // The value may be null when the object is built from a parcel without field 1.
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.g0(parcel, 20293);
        // The parcel flags i are passed along with the PendingIntent.
        SafeParcelWriter.S(parcel, 1, this.pendingIntent, i, false);
        SafeParcelWriter.h0(parcel, start);
    }
}
