/*
 * Reads an AttestationConveyancePreference from a Parcel as a plain string with no SafeParcel
 * header and converts it through fromString.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedValueTypeCreator implements Parcelable.Creator {
    public NamedValueTypeCreator() {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        try {
            return AttestationConveyancePreference.fromString(parcel.readString());
        } catch (AttestationConveyancePreference.NamedValueTypeException e) {
            // createFromParcel cannot throw checked exceptions, so a string that fromString
            // rejects comes out as a RuntimeException that wraps the cause.
            throw new RuntimeException(e);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new AttestationConveyancePreference[size];
    }

    public NamedValueTypeCreator(int ignored) {}
}
