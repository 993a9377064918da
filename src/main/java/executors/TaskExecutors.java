/*
 * Contract for a background executor, a main-thread executor and a scheduler.
 */
package executors;

import androidx.annotation.NonNull;

import f30.a2_2;
import f30.n0_2;

import java.util.concurrent.Executor;

import m.b1_2;

@b1_2(b1_2.a_2.LIBRARY_GROUP)
public interface TaskExecutors {

    @NonNull
    ThreadCheckExecutor getBackgroundExecutor();

    @NonNull
    Executor getMainThreadExecutor();

    @NonNull
    default n0_2 getScheduler() {
        // The default builds a new scheduler from the background executor on each call.
        return a2_2.c(getBackgroundExecutor());
    }

    default void executeInBackground(@NonNull Runnable r) {
        getBackgroundExecutor().execute(r);
    }
}
