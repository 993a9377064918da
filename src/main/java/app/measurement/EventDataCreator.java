/*
 * Rebuilds an EventData from a parcel. createFromParcel reads the object header to get the offset
 * where this object's data ends. It then reads field headers one at a time, storing up to eight
 * values by field id. Finally it passes that end offset to ensureAtEnd before calling the
 * EventData constructor.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

public final class EventDataCreator implements Parcelable.Creator {
    public EventDataCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int position = uk.SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults. An absent id 3 gives a pass count of
        // 0, and absent ids 4, 5 and 8 give null.
        int version = 0;
        long measurementPassCount = 0L;
        Long longValue = null;
        Float floatValue = null;
        Double doubleValue = null;
        String telephoneId = null;
        String origin = null;
        String carrierName = null;

        // Reads each field by its id; unknown ids are skipped.
        while (true) {
            // position marks the end of this object's data, so the loop stops there even if more
            // parcel data follows.
            if (parcel.dataPosition() >= position) break;
            int param = parcel.readInt();
            // The cast to char keeps only the low 16 bits of the header int, which hold the field
            // id. The full int is still passed to each reader.
            switch ((char) param) {
                case 1:
                    version = uk.SafeParcelReader.readInt(parcel, param);
                    break;
                case 2:
                    telephoneId = uk.SafeParcelReader.createString(parcel, param);
                    break;
                case 3:
                    measurementPassCount = uk.SafeParcelReader.readLong(parcel, param);
                    break;
                case 4:
                    longValue = uk.SafeParcelReader.readLongObject(parcel, param);
                    break;
                case 5:
                    floatValue = uk.SafeParcelReader.readFloatObject(parcel, param);
                    break;
                case 6:
                    origin = uk.SafeParcelReader.createString(parcel, param);
                    break;
                case 7:
                    carrierName = uk.SafeParcelReader.createString(parcel, param);
                    break;
                case 8:
                    doubleValue = uk.SafeParcelReader.readDoubleObject(parcel, param);
                    break;
                default:
                    uk.SafeParcelReader.skipUnknownField(parcel, param);
                    break;
            }
        }

        uk.SafeParcelReader.ensureAtEnd(parcel, position);
        // Argument order differs from id order: telephoneId (id 2) comes second and doubleValue
        // (id 8) last.
        return new EventData(version, telephoneId, measurementPassCount, longValue, floatValue, origin, carrierName, doubleValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EventData[size];
    }

    public EventDataCreator(int unused) {}
}
