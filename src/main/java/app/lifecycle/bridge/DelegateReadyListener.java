/*
 * Installs a newly created delegate on its LifecycleFragment, then replays the fragment's queued
 * tasks against it in the order they were enqueued.
 */
package app.lifecycle.bridge;

import java.util.Iterator;

public final class DelegateReadyListener implements DelegateCreatedListener {
    public final LifecycleFragment thiz;

    public DelegateReadyListener(LifecycleFragment thiz) {
        this.thiz = thiz;
    }

    @Override
    public final void onDelegateCreated(LifecycleDelegate delegate) {
        // This is set before the replay, so any enqueueTask reached during it runs at once instead
        // of adding to the list being iterated.
        thiz.delegate = delegate;
        Iterator iterator = thiz.pendingTasks.iterator();

        while(iterator.hasNext()) {
            LifecycleTask task = (LifecycleTask)iterator.next();
            task.execute(thiz.delegate);
        }

        // Clearing the queue stops old tasks from replaying again. The saved state can be dropped
        // because saves now go to the delegate.
        thiz.pendingTasks.clear();
        thiz.savedState = null;
    }
}
