package app.measurement;

/**
 * A {@link Runnable} that applies a proposed DMA consent if its source takes precedence,
 * and otherwise logs that it was ignored.
 */
public final class DmaConsentRunnable implements Runnable {
    public final ScreenEffect consent;
    public final AppMeasurementService service;

    public DmaConsentRunnable(AppMeasurementService service, ScreenEffect consent) {
        this.consent = consent;
        this.service = service;
    }

    @Override
    public final void run() {
        // When trySetDmaConsent returns false, nothing goes to the service client and only the
        // proposed source is logged.
        if (service.engine.storage().trySetDmaConsent(consent)) {
            service.engine.logger().verbose.log("Setting DMA consent(FE)", consent);
            // Either the DMA consent is sent or consent is refreshed with false, never both.
            if (service.engine.serviceClient().shouldSendDmaConsent()) {
                service.engine.serviceClient().sendDmaConsent();
            }
            else {
                service.engine.serviceClient().refreshConsent(false);
            }
        }
        else {
            this.service.engine.logger().info.log("Lower precedence consent source ignored, proposed source", consent.source);
        }
    }
}
