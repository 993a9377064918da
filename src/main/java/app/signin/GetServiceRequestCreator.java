/*
 * Reads and writes GetServiceRequest in safe-parcel form. writeRequest opens an object header,
 * emits each field under its id in ascending order and then closes the header. createFromParcel
 * walks the fields, in any order, up to the end recorded in the header. It then passes them to the
 * request constructor, which applies its own null and version rules.
 */
package app.signin;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import core.Feature;

import safeparcel.SafeParcelReader;
import safeparcel.SafeParcelWriter;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    public GetServiceRequestCreator() {
    }

    /**
     * Writes ids 1 to 15 except 9, which the request class reserves. finishObjectHeader must come
     * last because it closes the header opened at the start.
     */
    public static void writeRequest(GetServiceRequest getServiceRequest, Parcel parcel, int flags) {
        // 20293 marks the start of a safe-parcel object header
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        int version = getServiceRequest.version;
        // Each plain int field is written as a header for its id with a size of 4, followed by the
        // int itself.
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        int protocolVersion = getServiceRequest.protocolVersion;
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(protocolVersion);
        int serviceId = getServiceRequest.serviceId;
        SafeParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(serviceId);
        SafeParcelWriter.writeString(parcel, 4, getServiceRequest.packageName, false);
        // The callback may be null, as it is for requests built with a version below 2.
        SafeParcelWriter.writeIBinder(parcel, 5, getServiceRequest.callback, false);
        SafeParcelWriter.writeTypedArray(parcel, 6, getServiceRequest.scopes, flags, false);
        SafeParcelWriter.writeBundle(parcel, 7, getServiceRequest.extras, false);
        SafeParcelWriter.writeParcelable(parcel, 8, getServiceRequest.account, flags, false);
        SafeParcelWriter.writeTypedArray(parcel, 10, getServiceRequest.features, flags, false);
        SafeParcelWriter.writeTypedArray(parcel, 11, getServiceRequest.optionalFeatures, flags, false);
        boolean allowTelemetry = getServiceRequest.allowTelemetry;
        SafeParcelWriter.writeHeader(parcel, 12, 4);
        // Booleans travel as an int, 1 for true and 0 for false, which readBoolean on the reading
        // side turns back into a boolean.
        parcel.writeInt(allowTelemetry ? 1 : 0);
        int accessLevel = getServiceRequest.accessLevel;
        SafeParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(accessLevel);
        boolean requestingTelemetryConfiguration = getServiceRequest.requestingTelemetryConfiguration;
        SafeParcelWriter.writeHeader(parcel, 14, 4);
        parcel.writeInt(requestingTelemetryConfiguration ? 1 : 0);
        // The attribution tag is read through its getter rather than the field, as its field
        // annotation declares.
        SafeParcelWriter.writeString(parcel, 15, getServiceRequest.getAttributionTag(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults mirror the request's own. Absent scopes, extras and feature arrays arrive
        // as empty values rather than null, while absent ints and booleans are 0 and false.
        Scope[] scopes = GetServiceRequest.EMPTY_SCOPES;
        Bundle bundle = new Bundle();
        Feature[] features = GetServiceRequest.EMPTY_FEATURES;
        // optionalFeatures starts as the same empty array as features, but reading field 10
        // reassigns only features, so each keeps its own value. With no field 11 in the parcel,
        // optionalFeatures stays the shared empty array.
        Feature[] optionalFeatures = features;
        String packageName = null;
        IBinder callback = null;
        Account account = null;
        String attributionTag = null;
        // If field 1 is missing the version stays 0, so the constructor takes its below-version-2
        // path and drops any account read from field 8.
        int version = 0;
        int protocolVersion = 0;
        int serviceId = 0;
        boolean allowTelemetry = false;
        int accessLevel = 0;
        boolean requestingTelemetryConfiguration = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    protocolVersion = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    serviceId = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    packageName = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    callback = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 6:
                    scopes = SafeParcelReader.createTypedArray(parcel, readInt, Scope.CREATOR);
                    break;
                case 7:
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 8:
                    account = SafeParcelReader.createParcelable(parcel, readInt, Account.CREATOR);
                    break;
                case 10:
                    features = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
                    break;
                case 11:
                    optionalFeatures = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
                    break;
                case 12:
                    allowTelemetry = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 13:
                    accessLevel = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 14:
                    requestingTelemetryConfiguration = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 15:
                    attributionTag = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // Ids this switch does not know, including 9, go to skipUnknownField so the
                    // loop can move past them.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Called once the loop reaches the end position from the header, before the request is
        // built.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new GetServiceRequest(version, protocolVersion, serviceId, packageName, callback, scopes, bundle, account, features, optionalFeatures, allowTelemetry, accessLevel, requestingTelemetryConfiguration, attributionTag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetServiceRequest[size];
    }

    /**
     * The argument is ignored; CREATOR on GetServiceRequest uses this form.
     */
    public GetServiceRequestCreator(int variant) {
    }
}
