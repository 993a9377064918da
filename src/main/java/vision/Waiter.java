/*
 * Linked node for a waiting thread. The no-argument constructor stores the current thread through
 * WaiterHelper. The other two constructors leave thread null, and NONE uses one of them.
 */
package vision;

import nullness.NullableAnnotation;

public final class Waiter {

  @NullableAnnotation public volatile Thread thread;
  @NullableAnnotation public volatile Waiter next;

  public static final Waiter NONE = new Waiter(0);

  public Waiter()
  {

    WaiterHelper.instance().putThread(this, Thread.currentThread());
  }
  public Waiter(boolean ignored) {}

  public Waiter(int ignored) {}

}
