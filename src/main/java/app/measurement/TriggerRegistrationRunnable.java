/*
 * Checks whether the owner's settings allow trigger registration. If they do not, it logs a
 * warning and stops; otherwise it calls registerTriggers on a newly started thread.
 */
package app.measurement;

/**
 * A runnable for registering triggers.
 */
public final class TriggerRegistrationRunnable implements Runnable {
    public MeasurementOwner owner;

    public TriggerRegistrationRunnable(MeasurementOwner owner) {
        this.owner = owner;
    }


    @Override
    public final void run() {
        MeasurementOwner measurementOwner = owner;
        if (!measurementOwner.settings().isTriggerEligible()) {
            measurementOwner.logger().warn.log("registerTrigger called but app not eligible");
            return;
        }

        // The registrar is fetched now, on the calling thread, and only registerTriggers runs on
        // the new thread.
        Thread thread = new Thread(measurementOwner.triggerRegistrar()::registerTriggers);

        thread.start();
    }
}
