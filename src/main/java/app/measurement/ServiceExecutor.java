package app.measurement;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} that posts commands to the scheduler of the service's engine.
 */
public final class ServiceExecutor implements Executor {
    public final AppMeasurementService service;

    public ServiceExecutor(AppMeasurementService service) {
        this.service = service;
    }

    @Override
    public final void execute(Runnable runnable) {
        // The engine is looked up from the service on every call, not captured once.
        service.engine.scheduler().post(runnable);
    }
}
