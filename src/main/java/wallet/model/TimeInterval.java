/*
 * Holds a start and an end instant as two long millisecond values and parcels them under ids 2 and
 * 3, with id 1 reserved.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "TimeIntervalCreator")
@SafeParcelable.Reserved(1)
public final class TimeInterval extends AbstractSafeParcelable {
    @SafeParcelable.Field(id = 2)
    public long startMillis;

    @SafeParcelable.Field(id = 3)
    public long endMillis;

    // Constructor
    public TimeInterval() {
    }

    // Constructor
    @SafeParcelable.Constructor
    public TimeInterval(@SafeParcelable.Param(id = 2)  long startMillis,
                 @SafeParcelable.Param(id = 3)  long endMillis) {
        // Values are stored as given; the constructor does not compare startMillis with endMillis.
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    // Getters
    public long getEndMillis() {
        return endMillis;
    }

    public long getStartMillis() {
        return startMillis;
    }

    @NonNull
    public static final Parcelable.Creator<TimeInterval> CREATOR = new TimeIntervalCreator(0);

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        int headerStart = SafeParcelWriter.g0(out, 20293);
        // Longs are always written, so the no-argument constructor's defaults travel as 0 and 0
        // rather than being left out.
        SafeParcelWriter.writeLong(out, 2, startMillis);
        SafeParcelWriter.writeLong(out, 3, endMillis);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }
}
