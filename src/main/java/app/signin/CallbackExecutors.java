/*
 * Provides one shared executor that runs callbacks one at a time on a single thread.
 */
package app.signin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import threads.NamedThreadFactory;

public final class CallbackExecutors {
    // static singleton
    public static final ExecutorService callbackExecutor;

    static {
        NamedThreadFactory callbackExecutorFactory = new NamedThreadFactory("CallbackExecutor");
        // Core and maximum size 1 with an unbounded queue make tasks run serially in submission
        // order; core timeout lets the idle thread end after 60 seconds, and a new one starts with
        // the next task.
        ThreadPoolExecutor callbackExecutorImpl = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue(), callbackExecutorFactory);
        callbackExecutorImpl.allowCoreThreadTimeOut(true);
        // The wrapper hides the ThreadPoolExecutor, so callers cannot reconfigure the pool.
        callbackExecutor = Executors.unconfigurableExecutorService(callbackExecutorImpl);
    }
}
