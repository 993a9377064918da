/*
 * Mutable parcelable carrying a Bundle of extras, an array of Feature, a server version and an
 * optional telemetry configuration, written as safe-parcel fields 1 to 4.
 */
package app.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import core.Feature;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

@SafeParcelable.Class(
        creator = "ServiceResponseCreator")
public final class ConnectionInfo extends
        AbstractSafeParcelable {

    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new ServiceResponseCreator(0);

    @SafeParcelable.Field(
            id = 1)
    public Bundle extras;

    @SafeParcelable.Field(
            id = 2)
    public Feature[] features;

    @SafeParcelable.Field(
            id = 3,
            defaultValue = "0")
    public int serverVersion;

    @SafeParcelable.Field(
            id = 4)
    @annotations.Nullable2
    public ConnectionTelemetryConfiguration telemetryConfiguration;


    /**
     * Leaves every field at its Java default: null references and serverVersion 0.
     */
    public ConnectionInfo() {
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        // Fields are written in id order inside one object header; the ids must match the @Param
        // ids on the annotated constructor.
        int block = SafeParcelWriter.beginObjectHeader(out, 20293);

        SafeParcelWriter.writeBundle(out, 1, this.extras, false);
        SafeParcelWriter.writeTypedArray(out, 2, this.features, i, false);
        int version = this.serverVersion;
        // The int field is written as a header declaring length 4, followed by the raw value.
        SafeParcelWriter.writeHeader(out, 3, 4);
        out.writeInt(version);
        SafeParcelWriter.writeParcelable(out, 4, this.telemetryConfiguration, i, false);

        SafeParcelWriter.finishObjectHeader(out, block);
    }

    /**
     * Stores each argument by reference without copying, so the Bundle and the array stay shared
     * with the caller.
     */
    @SafeParcelable.Constructor
    public ConnectionInfo(@SafeParcelable.Param(id = 1) Bundle bundle, @SafeParcelable.Param(id = 2) Feature[] featureArr, @SafeParcelable.Param(id = 3) int i,
                          @annotations.Nullable2 @SafeParcelable.Param(id = 4) ConnectionTelemetryConfiguration connectionTelemetryConfiguration) {
        this.extras = bundle;
        this.features = featureArr;
        this.serverVersion = i;
        this.telemetryConfiguration = connectionTelemetryConfiguration;
    }
}
