/*
 * Rebuilds an ActivityTransitionResult from a safe-parcel. Field 1 holds a typed list of
 * ActivityTransitionEvent, each rebuilt by that class's CREATOR, and field 2 holds an extras
 * Bundle. Unknown ids are skipped, so a parcel with extra fields still decodes, and missing fields
 * stay null.
 */
package app.location4;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class ActivityTransitionResultCreator
implements Parcelable.Creator {

    public ActivityTransitionResultCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle extras = null;
        ArrayList events = null;
        do
        {
        	int position = parcel.dataPosition();
        	if(position >= end)
        		break;
        	int header = parcel.readInt();
        	// Only the low 16 bits select the field; the upper bits stay in the header for the
        	// reader calls that use it.
        	switch ((char)(0xffff & header)) {
            case 1: // '\001'
                events = SafeParcelReader.createTypedList(parcel, header, ActivityTransitionEvent.CREATOR);
                break;

            case 2: // '\002'
                extras = SafeParcelReader.createBundle(parcel, header);
                break;

            default:
                SafeParcelReader.skipUnknownField(parcel, header);
                break;
        }
    } while(true);
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments go events first, then extras, the reverse of the order the locals are
        // declared in.
        return new ActivityTransitionResult(events, extras);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityTransitionResult[i];
    }

    public ActivityTransitionResultCreator(int i) {}
}
