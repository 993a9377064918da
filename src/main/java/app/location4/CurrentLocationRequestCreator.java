/*
 * Rebuilds a CurrentLocationRequest from a safe-parcel, reading tagged fields until the end
 * recorded in the object header. Field 1 is the max age, 2 the granularity, 3 a bypass flag and 5
 * a nested TicketEntity; all other ids are skipped.
 */
package app.location4;

import android.os.Parcel;
import android.os.Parcelable;

import app.location.TicketEntity;

import safeparcel.SafeParcelReader;

public final class CurrentLocationRequestCreator
implements Parcelable.Creator {

    public CurrentLocationRequestCreator() {}

	@Override
    public final Object createFromParcel(Parcel parcel) {
        // Held as Object and cast only at construction; it stays null unless field 5 is present.
        Object ticket = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int granularity = 0;
        boolean bypass = false;
        // When field 1 is absent, the max age defaults to Long.MAX_VALUE rather than zero.
        long maxAgeMillis = 0x7fffffffffffffffL;
        do {
        	int position = parcel.dataPosition();
        	if(position >= end)
        		break;
        	int header = parcel.readInt();
        	switch ((char)(0xffff & header)) {
            case 2: // '\002'
                granularity = SafeParcelReader.readInt(parcel, header);
                break;

            case 5: // '\005'
                ticket = SafeParcelReader.createParcelable(parcel, header, TicketEntity.CREATOR);
                break;

            case 1: // '\001'
                maxAgeMillis = SafeParcelReader.readLong(parcel, header);
                break;

            case 3: // '\003'
                bypass = SafeParcelReader.readBoolean(parcel, header);
                break;

            // Id 4 is treated like any unknown id and skipped, so whatever was written under it
            // never reaches the request.
            case 4: // '\004'
            default:
                SafeParcelReader.skipUnknownField(parcel, header);
                break;
        }
    }while(true);
    SafeParcelReader.ensureAtEnd(parcel, end);
    // The cast is safe even when no ticket was read, because casting null yields null.
    return new CurrentLocationRequest(maxAgeMillis, granularity, bypass, ((TicketEntity) (ticket)));
	}

	@Override
	public final Object[] newArray(int size) {
		return new CurrentLocationRequest[size];
	}

    public CurrentLocationRequestCreator(int i) {}
}
