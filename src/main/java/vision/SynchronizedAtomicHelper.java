/*
 * Implements the AtomicHelper operations for FutureState by locking on the FutureState instance,
 * so each compare-and-set or exchange on its waiters, listeners or value is atomic with respect to
 * other calls through this helper. The two setWaiter methods write Waiter fields without taking
 * any lock.
 */
package vision;

import nullness.NullableAnnotation;

public final class SynchronizedAtomicHelper extends AtomicHelper {

    // This constructor always fails.
    public SynchronizedAtomicHelper() {
        super();
        throw null;
    }

    public SynchronizedAtomicHelper(AccessMarker marker) {}

    public SynchronizedAtomicHelper(int i) {}

    @Override
    public final void setWaiterNext(Waiter waiter, @NullableAnnotation Waiter waiter2) {
        waiter.next = waiter2;
    }

    @Override
    public final void setWaiterThread(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    @Override
    public final boolean compareAndSetWaiters(FutureState futureStateAbstract, @NullableAnnotation Waiter waiter, @NullableAnnotation Waiter newWaiter) {
        synchronized (futureStateAbstract) {
            // Compares by reference: succeeds only if the current waiters are exactly the expected
            // object, then installs newWaiter; otherwise returns false and changes nothing.
            if (FutureState.getWaiters(futureStateAbstract) != waiter) {
                return false;
            }
            futureStateAbstract.waiters = newWaiter;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetListeners(FutureState futureStateAbstract, @NullableAnnotation Listener listener, Listener listener2) {
        synchronized (futureStateAbstract) {
            if (FutureState.getListeners(futureStateAbstract) != listener) {
                return false;
            }
            futureStateAbstract.listeners = listener2;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetValue(FutureState futureStateAbstract, @NullableAnnotation Object obj, Object obj2) {
        synchronized (futureStateAbstract) {
            // Reference comparison, as in the other two methods, so an equal but distinct object
            // does not match; a null expected value matches only an unset value.
            if (FutureState.getValue(futureStateAbstract) != obj) {
                return false;
            }
            futureStateAbstract.value = obj2;
            return true;
        }
    }

    @Override
    public final Listener exchangeListeners(FutureState futureState, Listener listener) {
        Listener listeners;
        synchronized (futureState) {
            listeners = FutureState.getListeners(futureState);
            // Skipping the write when old and new are the same object leaves the same end state as
            // writing; the caller always gets the previous listeners back.
            if (listeners != listener) {
                futureState.listeners = listener;
            }
        }
        return listeners;
    }

    @Override
    public final Waiter exchangeWaiters(FutureState futureState, Waiter waiter) {
        Waiter waiters;
        synchronized (futureState) {
            waiters = FutureState.getWaiters(futureState);
            if (waiters != waiter) {
                futureState.waiters = waiter;
            }
        }
        return waiters;
    }
}
