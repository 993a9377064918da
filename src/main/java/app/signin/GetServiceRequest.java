/*
 * Holds a service request (version, service id, package name, callback binder, scopes, extras,
 * account, features and telemetry settings) as a safe-parcel object whose field ids match those
 * used by GetServiceRequestCreator. The constructor normalises its input. Null arrays and extras
 * become shared empty arrays or a fresh Bundle, and below version 2 the account is recovered from
 * the callback binder instead of taken from the parameter. writeToParcel hands the object to the
 * creator's static writer, and CREATOR reads it back.
 */
package app.signin;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Scope;

import annotation.Nullable2;

import core.Feature;

import keep.KeptApi;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelable;
import safeparcel.SafeParcelable.Constructor;
import safeparcel.SafeParcelable.Field;
import safeparcel.SafeParcelable.Param;
import safeparcel.SafeParcelable.VersionField;

@KeptApi
@SafeParcelable.Class(creator = "GetServiceRequestCreator")
@SafeParcelable.Reserved({9, 16})
public class GetServiceRequest extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new GetServiceRequestCreator(0);
    // Shared empty arrays used as defaults, so every request built with null arrays points at the
    // same zero-length instance.
    public static final Scope[] EMPTY_SCOPES = new Scope[0];
    public static final Feature[] EMPTY_FEATURES = new Feature[0];
    @VersionField(id = 1)
    public final int version;
    @Field(id = 2)
    public final int protocolVersion;
    @Field(id = 3)
    public final int serviceId;
    @Field(id = 4)
    public String packageName;
    @Field(id = 5)
    @Nullable2
    public IBinder callback;
    @Field(defaultValueUnchecked = "GetServiceRequest.EMPTY_SCOPES", id = 6)
    public Scope[] scopes;
    @Field(defaultValueUnchecked = "new android.os.Bundle()", id = 7)
    public Bundle extras;
    @Field(id = 8)
    @Nullable2
    public Account account;
    @Field(defaultValueUnchecked = "GetServiceRequest.EMPTY_FEATURES", id = 10)
    public Feature[] features;
    @Field(defaultValueUnchecked = "GetServiceRequest.EMPTY_FEATURES", id = 11)
    public Feature[] optionalFeatures;
    @Field(id = 12)
    public final boolean allowTelemetry;
    @Field(defaultValue = "0", id = 13)
    public final int accessLevel;
    @Field(getter = "isRequestingTelemetryConfiguration", id = 14)
    public boolean requestingTelemetryConfiguration;
    @Field(getter = "getAttributionTag", id = 15)
    @Nullable2
    public final String attributionTag;

    @Constructor
    public GetServiceRequest(@Param(id = 1) int version, @Param(id = 2) int protocolVersion, @Param(id = 3) int serviceId, @Param(id = 4) String packageName, @Nullable2 @Param(id = 5) IBinder callback, @Param(id = 6) Scope[] scopes, @Param(id = 7) Bundle extras, @Nullable2 @Param(id = 8) Account account, @Param(id = 10) Feature[] features, @Param(id = 11) Feature[] optionalFeatures, @Param(id = 12) boolean allowTelemetry, @Param(id = 13) int accessLevel, @Param(id = 14) boolean requestingTelemetryConfiguration, @Nullable2 @Param(id = 15) String attributionTag) {
        // Null arrays and extras are swapped for defaults here, so the getters marked NonNull
        // never hand out null for these fields.
        Scope[] resolvedScopes = scopes == null ? EMPTY_SCOPES : scopes;
        Bundle resolvedExtras = extras == null ? new Bundle() : extras;
        Feature[] resolvedFeatures = features == null ? EMPTY_FEATURES : features;
        Feature[] resolvedOptionalFeatures = optionalFeatures == null ? EMPTY_FEATURES : optionalFeatures;
        this.version = version;
        this.protocolVersion = protocolVersion;
        this.serviceId = serviceId;
        // A name equal to the literal is replaced by the literal itself, which Java interns, so
        // every such request shares one String instance.
        if ("com.google.android.gms".equals(packageName)) {
            this.packageName = "com.google.android.gms";
        } else {
            this.packageName = packageName;
        }
        if (version < 2) {
            // Older requests carry an account accessor binder instead of the account itself.
            Account accessorAccount = null;
            // With no callback the account stays null; with one, the binder is wrapped as an
            // account accessor and converted. The callback field itself is never assigned on this
            // path, so writeToParcel later passes null for field 5, and the account parameter is
            // ignored.
            if (callback != null) {
                accessorAccount = AccountAccessor.toAccount(IAccountAccessor.Stub.asInterface(callback));
            }
            this.account = accessorAccount;
        } else {
            // From version 2 on, the binder and account are kept as given, so a version 2 request
            // with a callback and a null account keeps a null account.
            this.callback = callback;
            this.account = account;
        }
        this.scopes = resolvedScopes;
        this.extras = resolvedExtras;
        this.features = resolvedFeatures;
        this.optionalFeatures = resolvedOptionalFeatures;
        this.allowTelemetry = allowTelemetry;
        this.accessLevel = accessLevel;
        this.requestingTelemetryConfiguration = requestingTelemetryConfiguration;
        this.attributionTag = attributionTag;
    }

    @NonNull
    @KeptApi
    public String getPackageName() {
        return this.packageName;
    }

    @KeptApi
    public int getServiceId() {
        return this.serviceId;
    }

    @NonNull
    @KeptApi
    public Bundle getExtras() {
        return this.extras;
    }

    @Nullable2
    @KeptApi
    public String getAttributionTag() {
        return this.attributionTag;
    }

    @KeptApi
    @NonNull
    public Feature[] getOptionalFeatures() {
        return this.optionalFeatures;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        GetServiceRequestCreator.writeRequest(this, parcel, flags);
    }
}
