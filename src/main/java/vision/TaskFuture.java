/*
 * Future that runs a single task built from an AsyncSupplier. run executes the held RunningTask.
 * afterDone interrupts that task if the future was interrupted. Both methods then drop the task
 * reference. pendingToString describes the task while it is still held.
 */
package vision;

import java.util.concurrent.RunnableFuture;
import nullness.NullableAnnotation;

/**
 * A {@link BaseFuture} that runs a task created from the provided {@link AsyncSupplier}.
 */
public final class TaskFuture extends BaseFuture implements
    RunnableFuture {
  @NullableAnnotation
  public volatile RunningTask task;

  public TaskFuture(AsyncSupplier asyncCallable) {
    super(0);
    this.task = new AsyncTaskRunner(this, asyncCallable);
  }

  @Override
  @NullableAnnotation
  public final String pendingToString() {
    // The volatile field is read once into a local so the null check and the use see the same
    // task.
    RunningTask localTask = task;
    if (localTask != null) {
      return android.support.v4.media.e_2.a("task=[", localTask.toString(), "]");
    }
    return super.pendingToString();
  }

  @Override
  public final void afterDone() {
    if (wasInterrupted()) {
      RunningTask localTask = task;
      if (localTask != null) {
        localTask.interruptTask();
      }
    }
    this.task = null;
  }

  @Override
  public final void run() {
    RunningTask localTask = task;
    if (localTask != null) {
      localTask.run();
    }
    // Nulling task makes a second run do nothing, and pendingToString falls back to the superclass
    // text.
    this.task = null;
  }
}
