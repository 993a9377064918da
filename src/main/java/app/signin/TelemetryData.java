/*
 * Parcelable batch pairing a telemetry config version with an optional list of method invocations.
 * Callers append entries through addMethodInvocation, and the whole batch is written as
 * safe-parcel fields 1 and 2.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

@sdk.SdkApi
@SafeParcelable.Class(
        creator = "TelemetryDataCreator")
public class TelemetryData extends
        AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<TelemetryData> CREATOR = new TelemetryDataCreator(0);

    @SafeParcelable.Field(
            getter = "getTelemetryConfigVersion",
            id = 1)
    public final int telemetryConfigVersion;

    @nullness.Nullable
    @SafeParcelable.Field(
            getter = "getMethodInvocations",
            id = 2)
    public List methodInvocations;

    @SafeParcelable.Constructor
    public TelemetryData(@SafeParcelable.Param(id = 1) int telemetryConfigVersion,
                         @nullness.Nullable @SafeParcelable.Param(id = 2) List methodInvocations) {
        this.telemetryConfigVersion = telemetryConfigVersion;
        // The list is kept by reference, so when a caller supplies one, addMethodInvocation
        // appends to that same list.
        this.methodInvocations = methodInvocations;
    }

    public final int getTelemetryConfigVersion() {
        return this.telemetryConfigVersion;
    }

    @annotations.Nullable2
    public final List getMethodInvocations() {
        return this.methodInvocations;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        int block = SafeParcelWriter.beginObjectHeader(out, 20293);
        int version = this.telemetryConfigVersion;
        SafeParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(version);
        // Field 2 writes whatever list is held, which stays null until the first
        // addMethodInvocation when none was given at construction.
        SafeParcelWriter.writeTypedList(out, 2, this.methodInvocations, false);
        SafeParcelWriter.finishObjectHeader(out, block);
    }

    public final void addMethodInvocation(@NonNull MethodInvocation methodInvocation) {
        // Creates the list on first use, so an instance built with null can still collect
        // invocations; for example, two adds on a null list leave an ArrayList of size 2.
        if (this.methodInvocations == null) {
            this.methodInvocations = new ArrayList<>();
        }
        this.methodInvocations.add(methodInvocation);
    }
}
