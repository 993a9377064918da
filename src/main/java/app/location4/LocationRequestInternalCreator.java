/*
 * Rebuilds a LocationRequestInternal from a safe-parcel by reading tagged fields until the end
 * taken from the object header. Ids 1 and 4 hold the max age and duration, 2 the granularity, 3
 * the priority, 5 the bypass flag, 6 a WorkSource, 7 the throttle behavior and 9 a nested
 * TicketEntity. Id 8 and any other unlisted id are skipped.
 */
package app.location4;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import app.location.TicketEntity;

import safeparcel.SafeParcelReader;

public final class LocationRequestInternalCreator
implements Parcelable.Creator {

    public LocationRequestInternalCreator() {}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		Object ticket = null;
		int end = SafeParcelReader.validateObjectHeader(parcel);
		// Starts as an empty WorkSource, so the request gets an empty one rather than null when
		// field 6 is absent.
		WorkSource  workSource = new WorkSource();
        int granularity = 0;
        boolean bypass = false;
        int throttleBehavior = 0;
        // Max age and duration both default to Long.MAX_VALUE, and priority defaults to 102,
        // whenever their fields are absent.
        long maxAgeMillis = 0x7fffffffffffffffL;
        long durationMillis = 0x7fffffffffffffffL;
        int priority = 102;
        do
        {
        	int position = parcel.dataPosition();
        	if(position >= end){
        		break;
        	}
        	int header = parcel.readInt();
        	switch ((char)(0xffff & header)) {
            case 6: // '\006'
                // When field 6 is present, it replaces the empty default with the decoded
                // WorkSource.
                workSource = SafeParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                break;

            case 2: // '\002'
                granularity = SafeParcelReader.readInt(parcel, header);
                break;

            case 4: // '\004'
                durationMillis = SafeParcelReader.readLong(parcel, header);
                break;

            case 5: // '\005'
            	bypass = SafeParcelReader.readBoolean(parcel, header);
                break;

            case 7: // '\007'
                throttleBehavior = SafeParcelReader.readInt(parcel, header);
                break;

            // The ticket is held as Object until construction and stays null if field 9 never
            // appears.
            case 9: // '\t'
                ticket = SafeParcelReader.createParcelable(parcel, header, TicketEntity.CREATOR);
                break;

            case 3: // '\003'
                priority = SafeParcelReader.readInt(parcel, header);
                break;

            case 1: // '\001'
                maxAgeMillis = SafeParcelReader.readLong(parcel, header);
                break;

            default:
                SafeParcelReader.skipUnknownField(parcel, header);
                break;
        }
    }while(true);
    SafeParcelReader.ensureAtEnd(parcel, end);
    // The arguments follow id order 1, 2, 3, 4, 5 and then 7 before 6, so throttle behavior
    // precedes the work source, with the ticket last.
    return new LocationRequestInternal(maxAgeMillis, granularity, priority, durationMillis, bypass, throttleBehavior, workSource, ((TicketEntity) (ticket)));
	}

	@Override
	public final Object[] newArray(int i) {
		return new LocationRequestInternal[i];
	}

    public LocationRequestInternalCreator(int i) {}
}
