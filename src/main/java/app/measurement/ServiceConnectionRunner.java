/*
 * Performs a referrer read as a Runnable. Using the owner's reader, it reads from the owner's
 * target with the stored request, calls the worker thread check, and then tells the reader's host
 * that the referrer was handled. The steps run in that fixed order, so the host is notified only
 * after the read call returns.
 */
package app.measurement;

import android.content.ServiceConnection;

public final class ServiceConnectionRunner implements Runnable {
    public final com.google.android.gms.internal.measurement.c1_2 connectionRequest;

    public final ServiceConnection connection;

    public final ReferrerConnection owner;

    public ServiceConnectionRunner(ReferrerConnection owner, com.google.android.gms.internal.measurement.c1_2 c1Var, ServiceConnection serviceConnection) {
        this.connectionRequest = c1Var;
        this.connection = serviceConnection;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ReferrerConnection owner = this.owner;
        ReferrerReader reader = owner.reader;
        reader.read(owner.target, this.connectionRequest);
        reader.host.getWorker().checkOnWorkerThread();
        reader.host.onReferrerHandled();
    }
}
