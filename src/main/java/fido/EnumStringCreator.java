/*
 * Rebuilds a StringEnum from one string read from the parcel. A null string is turned into an
 * empty one before parsing, and a parse failure is rethrown as an unchecked RuntimeException.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

public final class EnumStringCreator implements Parcelable.Creator {
    public EnumStringCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String string = parcel.readString();
        try {
            return StringEnum.fromString(string == null ? "" : string);
        } catch (StringEnum.ParseException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int i2) {
        return new StringEnum[i2];
    }

    public EnumStringCreator(int i) {}
}
