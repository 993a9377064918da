/*
 * Wraps a Bundle of named event values so it can be parcelled with the safe-parcelable helpers and
 * iterated by key. Typed getters read straight from the held bundle, while writeToParcel writes a
 * fresh copy of it as field id 2.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

@uk.SafeParcelable.Class(creator = "EventParamsCreator")
@uk.SafeParcelable.Reserved(1)
public final class EventParams extends uk.AbstractSafeParcelable implements Iterable<String> {

    public static final Parcelable.Creator<EventParams> CREATOR = new DialogFragmentFactory(0);
    @uk.SafeParcelable.Field(getter = "z", id = 2)
    public final Bundle bundle;

    @uk.SafeParcelable.Constructor
    public EventParams(@uk.SafeParcelable.Param(id = 2) Bundle bundle) {
        this.bundle = bundle;
    }

    public static Bundle getBundle(EventParams params) {
        return params.bundle;
    }

    public final Bundle copyBundle() {
        return new Bundle(bundle);
    }

    /**
     * Bundle.getLong returns 0 for a missing key or a non-long value, so this never yields null
     * despite the boxed return type.
     */
    public final Long getLongValue(String name) {
        return bundle.getLong(name);
    }

    public final Object getValue(String name) {
        return bundle.get(name);
    }

    @Override
    public final Iterator<String> iterator() {
        return new SelectAllStationsQuery(this);
    }

    public final int size() {
        return bundle.size();
    }
    
    /**
     * Unlike the numeric getters, this returns null when the key is missing.
     */
    public final String getStringValue(String name) {
        return bundle.getString(name);
    }

    @Override
    public final String toString() {
        return bundle.toString();
    }

    /**
     * As with getLongValue, a missing key gives 0.0 rather than null.
     */
    public final Double getDoubleValue(String name) {
        return bundle.getDouble(name);
    }
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int position = uk.SafeParcelWriter.beginVariableData(parcel, 20293);
        Bundle bundle = copyBundle();
        // Id 2 matches the Field annotation on bundle; id 1 stays unused, as the Reserved
        // annotation declares.
        uk.SafeParcelWriter.writeBundle(parcel, 2, bundle, false);
        uk.SafeParcelWriter.finishObjectHeader(parcel, position);
    }

}
