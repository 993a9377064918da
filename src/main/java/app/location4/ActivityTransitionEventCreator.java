/*
 * Rebuilds an ActivityTransitionEvent from a safe-parcel. It reads the object header to learn
 * where the object ends, then reads tagged fields until that offset and builds the event from what
 * it found. Field 1 is the activity type, field 2 the transition type and field 3 the timestamp;
 * absent fields stay zero and unknown ids are skipped.
 */
package app.location4;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class ActivityTransitionEventCreator
implements Parcelable.Creator {

    public ActivityTransitionEventCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long timestamp = 0L;
        int activityType = 0;
        int transitionType = 0;
        do
        {
            if (parcel.dataPosition() >= end)
                break;
            int header = parcel.readInt();
            // The low 16 bits of each header are the field id, and the char cast keeps them
            // unsigned; a repeated id simply overwrites the earlier value.
            switch ((char)(0xffff & header)) {
                case 1:
                    activityType = SafeParcelReader.readInt(parcel, header);
                    continue;

                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;

                case 2:
                    transitionType = SafeParcelReader.readInt(parcel, header);
                    continue;

                case 3:
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    continue;
            }
        } while (true);
        // Checks the read position against the recorded end before the event is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ActivityTransitionEvent(activityType, transitionType, timestamp);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityTransitionEvent[i];
    }

    public ActivityTransitionEventCreator(int i) {}
}
