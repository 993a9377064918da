package app.map;

import android.os.Parcel;
import android.os.Parcelable;

import uk.SafeParcelReader;

public final class StringPairCreator implements Parcelable.Creator {
    public StringPairCreator() {}

    @Override
    public final Object createFromParcel(Parcel out) {
        int end = SafeParcelReader.validateObjectHeader(out);
        String first = null;
        String second = null;
        
        while (out.dataPosition() < end) {
            int header = out.readInt();
            char fieldId = (char) header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    SafeParcelReader.skipUnknownField(out, header);
                } else {
                    second = SafeParcelReader.createString(out, header);
                }
            } else {
                first = SafeParcelReader.createString(out, header);
            }
        }
        
        SafeParcelReader.ensureAtEnd(out, end);
        return new StringPair(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringPair[size];
    }

    public StringPairCreator(int i) {}
}
