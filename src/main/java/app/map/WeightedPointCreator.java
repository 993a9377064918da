/*
 * Rebuilds a StyleSpan from a Parcel: field 2 gives a StrokeStyle through its creator and field 3
 * a double weight, while other ids are skipped. A missing field leaves the style null or the
 * weight at zero. newArray makes StyleSpan arrays, matching the objects that createFromParcel
 * returns.
 */
package app.map;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class WeightedPointCreator implements Parcelable.Creator {
    public WeightedPointCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int length = SafeParcelReader.readObjectHeader(in);
        StrokeStyle style = null;
        double weight = 0.0d;
        while (in.dataPosition() < length) {
            int field = in.readInt();
            switch ((char) field) {
                case 2:
                    style = SafeParcelReader.createParcelable(in, field, StrokeStyle.CREATOR);
                    break;
                case 3:
                    weight = SafeParcelReader.readDouble(in, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, field);
                    break;
            }
        }
        SafeParcelReader.validateObjectHeader(in, length);
        return new StyleSpan(style, weight);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StyleSpan[size];
    }

    /**
     * The int argument is unused, so this behaves like the no-argument constructor.
     */
    public WeightedPointCreator(int ignored) {
    }
}
