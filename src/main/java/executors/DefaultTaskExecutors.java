/*
 * Implements TaskExecutors with three parts: the caller's background executor wrapped in x_2, a
 * scheduler built once from that wrapper, and a main-thread executor that posts to a Handler on
 * the main looper.
 */
package executors;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import de.x_2;

import f30.a2_2;
import f30.n0_2;

import java.util.concurrent.Executor;

import m.b1_2;

@b1_2(b1_2.a_2.LIBRARY_GROUP)
public class DefaultTaskExecutors implements TaskExecutors {

    public final x_2 backgroundExecutor;
    public final n0_2 scheduler;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            // post always queues, so a command submitted from the main thread still runs later
            // rather than inline.
            mainHandler.post(command);
        }
    };

    public DefaultTaskExecutors(@NonNull Executor backgroundExecutor) {
        this.backgroundExecutor = new x_2(backgroundExecutor);
        // Runs after the wrapper is assigned, so the scheduler uses the wrapped executor, and
        // getScheduler returns this same object every time.
        this.scheduler = a2_2.c(this.backgroundExecutor);
    }

    @NonNull
    @Override
    public x_2 getBackgroundExecutor() {
        return backgroundExecutor;
    }

    @NonNull
    @Override
    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @NonNull
    @Override
    public n0_2 getScheduler() {
        return scheduler;
    }
}
