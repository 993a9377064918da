package app.map;

import android.os.Parcel;
import android.os.Parcelable;

import uk.SafeParcelReader;

public final class NumericTupleCreator implements Parcelable.Creator {
    public NumericTupleCreator() {}

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        Integer first = null;
        Integer second = null;
        Float third = null;
        Float fourth = null;
        
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case '\u0001':
                    first = SafeParcelReader.readIntegerObject(in, header);
                    break;
                case '\u0002':
                    second = SafeParcelReader.readIntegerObject(in, header);
                    break;
                case '\u0003':
                    third = SafeParcelReader.readFloatObject(in, header);
                    break;
                case '\u0004':
                    fourth = SafeParcelReader.readFloatObject(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        
        SafeParcelReader.ensureAtEnd(in, end);
        return new FeatureParcelable(first, second, third, fourth);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FeatureParcelable[size];
    }

    public NumericTupleCreator(int i) {}
}
