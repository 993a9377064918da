package app.measurement;

import app.signin.Preconditions;

/**
 * A {@link Runnable} that sends a user property to the connected measurement service,
 * or logs that the data was discarded when no service is connected.
 */
public final class UserPropertyRunnable implements Runnable {
    public final UserPropertyParcel property;
    public final AppMetadata metadata;
    public final boolean clearValue;
    public final AppMeasurementImpl owner;

    public UserPropertyRunnable(AppMeasurementImpl owner, AppMetadata appMetadata, boolean clearValue, UserPropertyParcel property) {
        this.metadata = appMetadata;
        this.clearValue = clearValue;
        this.property = property;
        this.owner = owner;
    }

    @Override
    public final void run() {
        AppMeasurementImpl impl = this.owner;
        // The service is read once, so the null check and the send use the same instance.
        MeasurementServiceApi client = impl.service;
        // With no connected service the property is dropped, not queued; only an error is logged.
        if (client == null) {
            impl.host.logger().error.log("Discarding data. Failed to set user property");
        } else {
            Preconditions.checkNotNull(this.metadata);
            // clearValue sends null in place of the property.
            this.owner.sendToService(client, this.clearValue ? null : this.property, this.metadata);
            // Runs only when a service was present.
            AppMeasurementImpl.afterServiceCall(this.owner);
        }
    }
}
