/*
 * Base for service clients that take their account and scopes from a ClientSettings object. Every
 * constructor stores the settings and copies their account. It also runs the requested scopes
 * through validateScopes, which calls the overridable expandScopes hook and rejects any scope the
 * settings did not ask for. The Looper constructors lead into one that wraps non-null callbacks in
 * adapters and passes the settings' real client package name to the superclass. The Handler
 * constructor instead passes no callbacks and no package name.
 */
package app.signin;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Scope;

import annotation.Nullable2;
import annotation.TestVisible;

import core.ApiAvailability;
import core.Feature;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import keep.KeptApi;

@KeptApi
public abstract class BaseGmsClient2<T extends IInterface> extends BaseGmsClient<T>
        implements com.google.android.gms.common.api.a_2.f_2, ClientCallbacks {
    @Nullable2
    public static volatile Executor defaultExecutor;
    public final ClientSettings clientSettings;
    /**
     * The account from the client settings, if known.
     */
    @Nullable2
    public final Account account;
    /**
     * The validated set of scopes requested through the client settings.
     */
    public final Set scopes;

    @TestVisible
    @KeptApi
    public BaseGmsClient2(@NonNull Context context, @NonNull Handler handler, int serviceId, @NonNull ClientSettings clientSettings) {
        // The null check on the settings comes after super because a Java constructor must call
        // super first; the superclass gets no callbacks from this path.
        super(context, handler, PlatformHelper.forContext(context), ApiAvailability.getInstance(), serviceId, null, null);
        Preconditions.checkNotNull(clientSettings);
        this.clientSettings = clientSettings;
        this.account = clientSettings.account;
        this.scopes = validateScopes(clientSettings.allRequestedScopes);
    }

    @KeptApi
    public BaseGmsClient2(@NonNull Context context, @NonNull Looper looper, int serviceId, @NonNull ClientSettings clientSettings) {
        this(context, looper, PlatformHelper.forContext(context), ApiAvailability.getInstance(), serviceId, clientSettings, (com.google.android.gms.common.api.internal.f_2) null, (com.google.android.gms.common.api.internal.r_2) null);
    }

    @Deprecated
    @KeptApi
    public BaseGmsClient2(@NonNull Context context, @NonNull Looper looper, int serviceId, @NonNull ClientSettings clientSettings,
            @NonNull com.google.android.gms.common.api.n_2.b_2 connectionCallbacks,
            @NonNull com.google.android.gms.common.api.n_2.c_2 connectionFailedListener) {
        this(context, looper, serviceId, clientSettings, (com.google.android.gms.common.api.internal.f_2) connectionCallbacks,
                (com.google.android.gms.common.api.internal.r_2) connectionFailedListener);
    }

    @KeptApi
    public BaseGmsClient2(@NonNull Context context, @NonNull Looper looper, int serviceId, @NonNull ClientSettings clientSettings,
            @NonNull com.google.android.gms.common.api.internal.f_2 connectionCallbacks,
            @NonNull com.google.android.gms.common.api.internal.r_2 connectionFailedListener) {
        // Both listeners go through Preconditions.checkNotNull before reaching the shared
        // constructor, unlike the test constructor below, which accepts null for either.
        this(context, looper, PlatformHelper.forContext(context), ApiAvailability.getInstance(), serviceId, clientSettings, (com.google.android.gms.common.api.internal.f_2) Preconditions.checkNotNull(connectionCallbacks), (com.google.android.gms.common.api.internal.r_2) Preconditions.checkNotNull(connectionFailedListener));
    }

    @TestVisible
    public BaseGmsClient2(@NonNull Context context, @NonNull Looper looper, @NonNull PlatformHelper platformHelper, @NonNull ApiAvailability apiAvailability, int serviceId, @NonNull ClientSettings clientSettings,
            @Nullable2 com.google.android.gms.common.api.internal.f_2 connectionCallbacks,
            @Nullable2 com.google.android.gms.common.api.internal.r_2 connectionFailedListener) {
        // A listener is wrapped only when present, so a null listener reaches the superclass as
        // null rather than as an adapter around null.
        super(context, looper, platformHelper, apiAvailability, serviceId,
                connectionCallbacks == null ? null : new ConnectionCallbacksAdapter(connectionCallbacks),
                connectionFailedListener != null ? new ConnectionFailedAdapter(connectionFailedListener) : null,
                clientSettings.realClientPackageName);
        this.clientSettings = clientSettings;
        this.account = clientSettings.account;
        this.scopes = validateScopes(clientSettings.allRequestedScopes);
    }

    // Subclasses may narrow the requested scopes but never add new ones.
    public final Set validateScopes(@NonNull Set set) {
        // expandScopes runs during construction, so an override executes before any subclass
        // constructor body and cannot rely on subclass fields being set.
        Set<Scope> expandScopes = expandScopes(set);
        // Example: settings {A, B} expanded to {A} passes, and {A} becomes the stored set;
        // expanded to {A, C}, it throws because C was never requested.
        for (Scope scope : expandScopes) {
            if (!set.contains(scope)) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        return expandScopes;
    }

    @NonNull
    @KeptApi
    public Set<Scope> expandScopes(@NonNull Set<Scope> set) {
        // The default hook returns the requested set unchanged, so validation always passes unless
        // a subclass overrides it.
        return set;
    }

    @NonNull
    @KeptApi
    public final ClientSettings getClientSettings() {
        return this.clientSettings;
    }

    @Override
    @Nullable2
    @KeptApi
    public Executor getExecutor() {
        return null;
    }

    @Override
    @NonNull
    @KeptApi
    public Feature[] k() {
        // Returns a fresh empty array on each call.
        return new Feature[0];
    }

    @Override
    @Nullable2
    public final Account getAccount() {
        // This is the account read from the settings once, at construction.
        return this.account;
    }

    @Override
    @NonNull
    @KeptApi
    public final Set<Scope> getScopes() {
        return this.scopes;
    }

    @Override
    @NonNull
    @KeptApi
    public Set<Scope> p() {
        // Exposes the validated scopes only while m() returns true; otherwise it returns
        // Collections.emptySet, which is immutable.
        return m() ? this.scopes : Collections.emptySet();
    }
}
