/*
 * A Future that can also run a listener on a given Executor.
 */
package vision;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface CallbackFuture<V> extends Future<V>{


	void addListener(Runnable runnable, Executor executor);

}
