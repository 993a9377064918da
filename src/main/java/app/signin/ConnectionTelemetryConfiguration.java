/*
 * Immutable parcelable describing per-connection telemetry settings: a root configuration, flags
 * for method invocation and timing telemetry, optional allow and deny lists of integer method
 * keys, and a cap on logged invocations. The annotated constructor receives the six values by
 * safe-parcel id, public getters expose them, and writeToParcel serializes them in the same id
 * order, 1 to 6.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

@sdk.SdkApi
@SafeParcelable.Class(
        creator = "ConnectionTelemetryConfigurationCreator")
public class ConnectionTelemetryConfiguration extends
        AbstractSafeParcelable {

    @NonNull
    @sdk.SdkApi
    public static final Parcelable.Creator<ConnectionTelemetryConfiguration> CREATOR = new ConnectionTelemetryConfigurationCreator(0);

    @SafeParcelable.Field(
            getter = "getRootTelemetryConfiguration",
            id = 1)
    public final RootTelemetryConfiguration rootTelemetryConfiguration;

    @SafeParcelable.Field(
            getter = "getMethodInvocationTelemetryEnabled",
            id = 2)
    public final boolean methodInvocationTelemetryEnabled;

    @SafeParcelable.Field(
            getter = "getMethodTimingTelemetryEnabled",
            id = 3)
    public final boolean methodTimingTelemetryEnabled;

    @SafeParcelable.Field(
            getter = "getMethodInvocationMethodKeyAllowlist",
            id = 4)
    @annotations.Nullable2
    public final int[] methodInvocationMethodKeyAllowlist;

    @SafeParcelable.Field(
            getter = "getMaxMethodInvocationsLogged",
            id = 5)
    public final int maxMethodInvocationsLogged;
    @SafeParcelable.Field(
            getter = "getMethodInvocationMethodKeyDisallowlist",
            id = 6)
    @annotations.Nullable2
    public final int[] methodInvocationMethodKeyDisallowlist;

    @SafeParcelable.Constructor
    public ConnectionTelemetryConfiguration(@NonNull @SafeParcelable.Param(id = 1) RootTelemetryConfiguration rootTelemetryConfiguration,
                                            @SafeParcelable.Param(id = 2) boolean methodInvocationTelemetryEnabled, @SafeParcelable.Param(id = 3) boolean methodTimingTelemetryEnabled,
                                            @annotations.Nullable2 @SafeParcelable.Param(id = 4) int[] methodInvocationMethodKeyAllowlist,
                                            @SafeParcelable.Param(id = 5) int maxMethodInvocationsLogged,
                                            @annotations.Nullable2 @SafeParcelable.Param(id = 6) int[] methodInvocationMethodKeyDisallowlist) {
        this.rootTelemetryConfiguration = rootTelemetryConfiguration;
        this.methodInvocationTelemetryEnabled = methodInvocationTelemetryEnabled;
        this.methodTimingTelemetryEnabled = methodTimingTelemetryEnabled;
        // The int arrays are stored as given and the getters return them without copying, so
        // changing an array after construction or through a getter changes what is later
        // parcelled.
        this.methodInvocationMethodKeyAllowlist = methodInvocationMethodKeyAllowlist;
        this.maxMethodInvocationsLogged = maxMethodInvocationsLogged;
        this.methodInvocationMethodKeyDisallowlist = methodInvocationMethodKeyDisallowlist;
    }

    @sdk.SdkApi
    public boolean isMethodInvocationTelemetryEnabled() {
        return this.methodInvocationTelemetryEnabled;
    }

    @sdk.SdkApi
    public boolean isMethodTimingTelemetryEnabled() {
        return this.methodTimingTelemetryEnabled;
    }

    @NonNull
    public final RootTelemetryConfiguration getRootTelemetryConfiguration() {
        return this.rootTelemetryConfiguration;
    }

    @sdk.SdkApi
    public int getMaxMethodInvocationsLogged() {
        return this.maxMethodInvocationsLogged;
    }

    @sdk.SdkApi
    @annotations.Nullable2
    public int[] getMethodInvocationMethodKeyAllowlist() {
        return this.methodInvocationMethodKeyAllowlist;
    }

    @sdk.SdkApi
    @annotations.Nullable2
    public int[] getMethodInvocationMethodKeyDisallowlist() {
        return this.methodInvocationMethodKeyDisallowlist;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        int block = SafeParcelWriter.beginObjectHeader(out, 20293);
        // The root configuration is nested as a parcelable in field 1 and receives the caller's
        // flags.
        SafeParcelWriter.writeParcelable(out, 1, this.rootTelemetryConfiguration, flags, false);
        // Values are read through the overridable public getters, so a subclass that overrides one
        // changes what is written; booleans are written as int 1 or 0, so true becomes 1.
        int invocationEnabled = isMethodInvocationTelemetryEnabled() ? 1 : 0;
        // Each boolean and int field is preceded by a header for its id with length 4, matching
        // the one writeInt after it.
        SafeParcelWriter.writeHeader(out, 2, 4);
        out.writeInt(invocationEnabled);
        int timingEnabled = isMethodTimingTelemetryEnabled() ? 1 : 0;
        SafeParcelWriter.writeHeader(out, 3, 4);
        out.writeInt(timingEnabled);
        // Array fields 4 and 6 pass through writeIntArray exactly as the getters return them;
        // their ids must match the constructor's @Param ids.
        SafeParcelWriter.writeIntArray(out, 4, getMethodInvocationMethodKeyAllowlist(), false);
        int maxLogged = getMaxMethodInvocationsLogged();
        SafeParcelWriter.writeHeader(out, 5, 4);
        out.writeInt(maxLogged);
        SafeParcelWriter.writeIntArray(out, 6, getMethodInvocationMethodKeyDisallowlist(), false);
        SafeParcelWriter.finishObjectHeader(out, block);
    }
}
