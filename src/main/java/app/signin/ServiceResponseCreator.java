/*
 * Builds a ConnectionInfo from a safe-parcel encoded Parcel. It reads a Bundle from field 1, a
 * Feature array from field 2, an int from field 3 and a ConnectionTelemetryConfiguration from
 * field 4, and skips other ids.
 */
package app.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import core.Feature;

import safeparcel.SafeParcelReader;

public final class ServiceResponseCreator implements Parcelable.Creator {
    public ServiceResponseCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Unlike the request creator, every default here is null or 0. A parcel holding only field
        // 3 therefore produces a ConnectionInfo with a null bundle, null features and a null
        // telemetry configuration.
        Bundle bundle = null;
        ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
        int flags = 0;
        Feature[] features = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                bundle = SafeParcelReader.createBundle(parcel, readInt);
            } else if (fieldId == 2) {
                features = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
            } else if (fieldId == 3) {
                flags = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                connectionTelemetryConfiguration = SafeParcelReader.createParcelable(parcel, readInt, ConnectionTelemetryConfiguration.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new ConnectionInfo(bundle, features, flags, connectionTelemetryConfiguration);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionInfo[size];
    }

    /**
     * The argument is ignored; this behaves like the no-argument constructor.
     */
    public ServiceResponseCreator(int variant) {
    }
}
