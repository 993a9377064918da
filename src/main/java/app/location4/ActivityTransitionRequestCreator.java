/*
 * Rebuilds an ActivityTransitionRequest from a safe-parcel by reading field headers until the end
 * offset taken from the object header. Field 1 is a typed list of DefaultSelector transitions, 2 a
 * tag string, 3 a typed list of ClientIdentity and 4 an attribution tag. Other ids are skipped,
 * and fields that never appear reach the constructor as null.
 */
package app.location4;

import android.os.Parcel;
import android.os.Parcelable;

import app.signin.ClientIdentity;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class ActivityTransitionRequestCreator
implements Parcelable.Creator {

    public ActivityTransitionRequestCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList transitions = null;
        String tag = null;
        ArrayList clients = null;
        String attributionTag = null;
        do {
        	int position = parcel.dataPosition();
        	if(position >= end)
        		break;
        	int header = parcel.readInt();
        	// Fields may arrive in any order; if an id repeats, the later value wins.
        	switch ((char)(0xffff & header)) {
            case 2: // '\002'
                tag = SafeParcelReader.createString(parcel, header);
                break;

            case 1: // '\001'
                // Each list element is rebuilt through DefaultSelector.CREATOR, the same type the
                // comparator orders.
                transitions = SafeParcelReader.createTypedList(parcel, header, DefaultSelector.CREATOR);
                break;

            case 3: // '\003'
                clients = SafeParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
                break;

            case 4: // '\004'
                attributionTag = SafeParcelReader.createString(parcel, header);
                break;

            default:
                SafeParcelReader.skipUnknownField(parcel, header);
                break;
        }
    }while(true);
        // Runs after the loop so the position is checked against the recorded end before the
        // request is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ActivityTransitionRequest(transitions, tag, clients, attributionTag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityTransitionRequest[i];
    }

    public ActivityTransitionRequestCreator(int i) {}
}
