/*
 * A Runnable that, when run, calls ServiceHost.disconnect with the owner's serviceHost and the
 * component name captured at construction.
 */
package app.measurement;

import android.content.ComponentName;

public final class ServiceConnectionTask implements Runnable {
    public final ComponentName componentName;
    public final ServiceOwner owner;

    public ServiceConnectionTask(ServiceOwner owner, ComponentName componentName) {
        this.componentName = componentName;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ServiceHost.disconnect(this.owner.serviceHost, this.componentName);
    }
}
