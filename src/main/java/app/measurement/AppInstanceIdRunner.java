/*
 * Reads the app instance id and reports it through a callback. If analytics storage consent is not
 * granted, it clears the cached and stored id and stops. Otherwise it asks the owner's service for
 * the id using the app metadata, and keeps any non-null result in both places. In every case the
 * finally block passes the id, or null, to the callback.
 */
package app.measurement;

import android.os.RemoteException;

import app.signin.Preconditions;

public final class AppInstanceIdRunner implements Runnable {
    public final AppMetadata appMetadata;

    public final com.google.android.gms.internal.measurement.t2_2 callback;

    public final MeasurementServiceClient owner;

    public AppInstanceIdRunner(MeasurementServiceClient owner, AppMetadata appMetadata2, com.google.android.gms.internal.measurement.t2_2 t2Var) {
        this.appMetadata = appMetadata2;
        this.callback = t2Var;
        this.owner = owner;
    }

    @Override
    public final void run() {
        String appInstanceId = null;
        try {
            // Without consent both copies are cleared so an old id is not kept; the callback still
            // gets null from the finally block.
            if (!this.owner.host.getStorage().getConsentSettings().isGranted(ConsentSettings.StorageType.ANALYTICS_STORAGE)) {
                this.owner.host.getLogger().info.log("Analytics storage consent denied; will not get app instance id");
                this.owner.host.getAnalytics().setCachedAppInstanceId(null);
                this.owner.host.getStorage().appInstanceId.set(null);
                return;
            }
            MeasurementServiceClient owner = this.owner;
            MeasurementService service = owner.service;
            // With no service to call, the failure is logged and the callback receives null.
            if (service == null) {
                owner.host.getLogger().error.log("Failed to get app instance id");
                return;
            }
            Preconditions.checkNotNull(this.appMetadata);
            appInstanceId = service.getAppInstanceId(this.appMetadata);
            // A null id from the service leaves the cached and stored values as they were instead
            // of clearing them.
            if (appInstanceId != null) {
                this.owner.host.getAnalytics().setCachedAppInstanceId(appInstanceId);
                this.owner.host.getStorage().appInstanceId.set(appInstanceId);
            }
            // Reached only when getAppInstanceId returned without throwing; a RemoteException
            // skips it and is logged instead.
            MeasurementServiceClient.onServiceCallCompleted(this.owner);
        } catch (RemoteException e) {
            this.owner.host.getLogger().error.logWithValue("Failed to get app instance id", e);
        } finally {
            // The callback always gets a result, null when the id could not be read.
            this.owner.host.getUtils().returnString(this.callback, appInstanceId);
        }
    }
}
