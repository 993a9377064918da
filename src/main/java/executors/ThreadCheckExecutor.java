/*
 * An Executor that also answers isMainThread; implementations decide the answer.
 */
package executors;

import java.util.concurrent.Executor;

public interface ThreadCheckExecutor extends Executor {
    boolean isMainThread();
}
