/*
 * Rebuilds a LocationAvailability from a safe-parcel. Fields 1 and 2 carry the cell and wifi
 * statuses, 3 an elapsed-realtime value, 4 the location status, 5 an array of AvailabilityEntry
 * and 6 an offline flag. Unknown ids are skipped, and each absent field keeps its default.
 */
package app.location4;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationAvailability;

import safeparcel.SafeParcelReader;

public final class LocationAvailabilityCreator
implements Parcelable.Creator {

    public LocationAvailabilityCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        AvailabilityEntry entries[] = null;
        long elapsedRealtimeNs = 0L;
        boolean isOffline = false;
        // Defaults used when a field is absent: location status 1000, cell and wifi status 1, time
        // zero, offline false and entries null.
        int locationStatus = 1000;
        int wifiStatus = 1;
        int cellStatus = 1;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        do
        {
        	// One variable first holds the read position for the end check and is then reused for
        	// the field header.
        	int header = parcel.dataPosition();
        	if(header >= end)
        		break;
        	header = parcel.readInt();
        	switch ((char)(0xffff & header)) {
                case 1: // '\001'
                	cellStatus = SafeParcelReader.readInt(parcel, header);
                	break;

                case 2: // '\002'
                	wifiStatus = SafeParcelReader.readInt(parcel, header);
                	break;

                case 4: // '\004'
                	locationStatus = SafeParcelReader.readInt(parcel, header);
                	break;

                case 5: // '\005'
                	// The typed-array reader returns an untyped result, so it is cast to the
                	// AvailabilityEntry array the constructor expects.
                	entries = (AvailabilityEntry [])SafeParcelReader.createTypedArray(parcel, header, AvailabilityEntry.CREATOR);
                	break;

                case 3: // '\003'
                	elapsedRealtimeNs = SafeParcelReader.readLong(parcel, header);
                	break;

                case 6: // '\006'
                	isOffline = SafeParcelReader.readBoolean(parcel, header);
                	break;

                default:
                	SafeParcelReader.skipUnknownField(parcel, header);
                   break;
            }
        } while(true);
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor order is location status, cell, wifi, time, entries, offline, which is
        // field id order 4, 1, 2, 3, 5, 6, not 1 through 6.
        return new LocationAvailability(locationStatus, cellStatus, wifiStatus, elapsedRealtimeNs, entries, isOffline);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationAvailability[i];
    }

    public LocationAvailabilityCreator(int i) {}
}
