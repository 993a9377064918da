/*
 * Disconnects an AdIdClient if nothing signals completion within a timeout. The thread starts
 * itself on construction and waits on doneLatch. If the wait times out or is interrupted, it calls
 * disconnectNow on the client, provided the client has not been garbage collected.
 */
package app.ads;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import annotation.VisibleForTesting;

@VisibleForTesting
public final class AutoDisconnectThread extends Thread {
    /**
     * Held weakly so this waiting thread does not keep the client alive; once it is collected,
     * disconnectClient does nothing.
     */
    public final WeakReference adIdClientRef;
    public final CountDownLatch doneLatch;
    public final long timeoutMillis;

    public AutoDisconnectThread(AdIdClient adIdClient, long timeoutMillis) {
        super("AdIdClientAutoDisconnectThread");
        this.adIdClientRef = new WeakReference(adIdClient);
        this.timeoutMillis = timeoutMillis;
        this.doneLatch = new CountDownLatch(1);
        // Started from the constructor, so the timeout starts counting as soon as the object
        // exists.
        start();
    }

    public final void disconnectClient() {
        AdIdClient adIdClient = (AdIdClient) this.adIdClientRef.get();
        if (adIdClient != null) {
            adIdClient.disconnectNow();
        }
    }

    @Override
    public final void run() {
        try {
            // await returns false only if the count is still 1 when time runs out. For example,
            // with timeoutMillis 30000 and no countDown, the client is disconnected after 30 s;
            // counting down earlier skips it.
            if (!this.doneLatch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                disconnectClient();
            }
        } catch (InterruptedException e) {
            // An interrupt is treated the same as a timeout.
            disconnectClient();
        }
    }
}
