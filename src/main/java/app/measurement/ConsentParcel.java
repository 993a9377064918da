/*
 * Wraps a consent Bundle so it can be sent through a Parcel. CREATOR rebuilds instances on the
 * reading side, and writeToParcel writes the bundle as field 1 inside an object header.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

/**
 * Parcelable wrapper around a consent {@link Bundle}.
 */
@SafeParcelable.Class(creator = "ConsentParcelCreator")
public final class ConsentParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConsentParcel> CREATOR = new ApiModule(0);
    @SafeParcelable.Field(id = 1)
    public final Bundle bundle;

    @SafeParcelable.Constructor
    public ConsentParcel(@SafeParcelable.Param(id = 1) Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // The id 1 here matches the id on the field and on the constructor parameter.
        SafeParcelWriter.writeBundle(parcel, 1, bundle, false);
        // Closes the header at the position beginObjectHeader returned, so these calls must stay
        // paired around the field writes.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
