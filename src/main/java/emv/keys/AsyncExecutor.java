/*
 * Runs ResultCallable work on a background thread pool and hands results back on the Android main
 * thread. execute wraps the callable in a CallableRunner, which calls call() on a pool thread. On
 * success it posts a ResultNotifier to the main-looper Handler, which passes the value to
 * onResult. An exception from call() goes to onError on the pool thread instead.
 */
package emv.keys;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import androidx.annotation.Nullable;

public class AsyncExecutor {

    public static class ResultNotifier<T> implements Runnable {

        public final @NonNull ResultCallable<T> callback;
        public final @Nullable T result;

        public ResultNotifier(final @NonNull ResultCallable<T> callback,
                              final @Nullable T result) {
            this.callback = callback;
            this.result = result;
        }

        @Override
        public void run() {
            this.callback.onResult(this.result);
        }
    }

    public static class CallableRunner<R> implements Runnable {

        public final @NonNull Handler handler;
        public final @NonNull ResultCallable<R> callable;

        public CallableRunner(final @NonNull Handler handler,
                              final @NonNull ResultCallable<R> callable) {
            this.handler = handler;
            this.callable = callable;
        }

        @Override
        public void run() {
            try {
                // An exception here skips the post, so onError runs on the worker thread while
                // onResult would have run on the main thread.
                final R result = this.callable.call();
                this.handler.post(new ResultNotifier<>(callable, result));
            } catch (final Exception e) {
                this.callable.onError(e);
            }
        }
    }

    public final Handler mainHandler;
    public final Executor executor;

    public AsyncExecutor() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        // A cached pool creates threads on demand and reuses idle ones, so concurrent execute
        // calls are not queued behind one another.
        this.executor = Executors.newCachedThreadPool();
    }

    public <T> void execute(final @NonNull ResultCallable<T> callable) {
        // If the executor rejects the task, onError is called synchronously on the caller's
        // thread.
        try {
            this.executor.execute(new CallableRunner<>(this.mainHandler, callable));
        } catch (final Exception e) {
            callable.onError(e);
        }
    }
}
