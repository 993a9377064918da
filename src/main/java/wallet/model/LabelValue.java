/*
 * Holds one label and value pair as a safe-parcelable object. writeToParcel writes the pair under
 * field ids 2 and 3, with id 1 reserved, and LabelValueCreator reads it back from those same
 * cases.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "LabelValueCreator")
@SafeParcelable.Reserved(1)
public final class LabelValue extends AbstractSafeParcelable {
    @SafeParcelable.Field(id = 2)
    public String label;

    @SafeParcelable.Field(id = 3)
    public String value;

    // Empty Constructor
    public LabelValue() {
    }

    // Constructor
    @SafeParcelable.Constructor
    public LabelValue(@NonNull @SafeParcelable.Param(id = 2) String label,
               @NonNull @SafeParcelable.Param(id = 3) String value) {
        this.label = label;
        this.value = value;
    }

    // Getters
    @NonNull
    public String getLabel() {
        return label;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    @NonNull
    public static final Parcelable.Creator<LabelValue> CREATOR = new LabelValueCreator(0);

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        // The start position returned here must be handed to finishObjectHeader after the last
        // field, so the object's length can be filled in and the reader's end check holds.
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        // With writeNull false, a null label is left out of the parcel, and LabelValueCreator then
        // passes null for it.
        SafeParcelWriter.writeString(out, 2, label, false);
        SafeParcelWriter.writeString(out, 3, value, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }
}
