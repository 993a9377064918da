package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LabelValueCreator implements Parcelable.Creator<LabelValue> {
    public LabelValueCreator() {
    }

    // Same as the empty constructor; the argument is ignored
    public LabelValueCreator(int i) {
    }

    @Override
    public final LabelValue[] newArray(int size) {
        return new LabelValue[size];
    }

    @Override
    public final LabelValue createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String label = null;
        String value = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0003':
                    value = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LabelValue(label, value);
    }
}
