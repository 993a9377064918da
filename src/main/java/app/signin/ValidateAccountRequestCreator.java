/*
 * Decodes a ConnectionTelemetryConfiguration from a safe-parcel encoded Parcel. Field 1 is a
 * nested RootTelemetryConfiguration, fields 2 and 3 are booleans, fields 4 and 6 are int arrays
 * and field 5 is an int; other ids are skipped.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class ValidateAccountRequestCreator implements Parcelable.Creator {
    public ValidateAccountRequestCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        RootTelemetryConfiguration rootTelemetryConfiguration = null;
        // Absent fields reach the constructor as null arrays, false flags, a count of 0 and a null
        // root configuration.
        int[] allowedMethodKeys = null;
        int[] disallowedMethodKeys = null;
        boolean invocationTelemetryEnabled = false;
        boolean timingTelemetryEnabled = false;
        int maxInvocationsLogged = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The switch keys on the low 16 bits of the header. Fields may appear in any order,
            // and a repeated id overwrites the earlier value.
            switch ((char) readInt) {
                case 1:
                    rootTelemetryConfiguration = SafeParcelReader.createParcelable(parcel, readInt, RootTelemetryConfiguration.CREATOR);
                    break;
                case 2:
                    invocationTelemetryEnabled = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    timingTelemetryEnabled = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    allowedMethodKeys = SafeParcelReader.createIntArray(parcel, readInt);
                    break;
                case 5:
                    maxInvocationsLogged = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 6:
                    disallowedMethodKeys = SafeParcelReader.createIntArray(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Arguments follow field id order 1 to 6, so field 4 is the allowed array and field 6 the
        // disallowed one; swapping them here would invert the two lists.
        return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, invocationTelemetryEnabled, timingTelemetryEnabled, allowedMethodKeys, maxInvocationsLogged, disallowedMethodKeys);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionTelemetryConfiguration[size];
    }

    public ValidateAccountRequestCreator(int variant) {
    }
}
