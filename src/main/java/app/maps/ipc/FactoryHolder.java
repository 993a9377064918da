/*
 * Holds a process-wide AppModule in a volatile field, starting as a DefaultFactory, so writes are
 * visible across threads.
 */
package app.maps.ipc;

import android.annotation.TargetApi;

public final class FactoryHolder {
    public static volatile AppModule factory = new DefaultFactory(0);

    @TargetApi(28)
    public static void warmUp() {
    }

    public static void configure(int value) {
    }
}
