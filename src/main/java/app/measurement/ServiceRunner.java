/*
 * When run, calls execute on the scheduledTask of the service host given at construction.
 */
package app.measurement;

public final class ServiceRunner implements Runnable {

    public final ServiceHost service;

    public ServiceRunner(ServiceHost service) {
        this.service = service;
    }

    @Override
    public final void run() {
        this.service.scheduledTask.execute();
    }
}
