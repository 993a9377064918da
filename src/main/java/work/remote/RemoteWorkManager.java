/*
 * Defines the API for scheduling, cancelling and querying background work through a
 * WorkManagerRuntime. Concrete subclasses supply every operation except the static lookup and
 * three single-request helpers. Callers first obtain an instance through getInstance, which asks
 * the runtime bound to the given Context. Each single-request helper wraps its request in a
 * one-element list and delegates to a batch method, so subclasses implement only the list forms of
 * those calls. Outcomes are reported through returned ListenableFuture or DefaultSelector values
 * rather than by blocking.
 */
package work.remote;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import annotation.RestrictTo;

import work.core.ExistingPeriodicWorkPolicy;
import work.core.ExistingWorkPolicy;
import work.core.ForegroundInfo;
import work.core.PeriodicWorkRequest;
import work.core.WorkInfo;
import work.core.WorkInfoQuery;
import work.core.WorkQuery;
import work.core.WorkRequest;
import work.core.WorkSpec;

import runtime.WorkManagerRuntime;

import future.ListenableFuture;

abstract public class RemoteWorkManager {

    /**
     * The constructor is marked for library-group use only, so other code reaches an instance
     * through getInstance.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public RemoteWorkManager() {
    }

    @NonNull
    public static RemoteWorkManager getInstance(@NonNull Context context) {
        // forContext resolves the runtime for this Context. When that runtime yields no manager,
        // the method throws IllegalStateException instead of returning null, so callers never
        // receive null.
        RemoteWorkManager manager = WorkManagerRuntime.forContext(context).getRemoteWorkManager();
        if (manager != null) return manager;
        throw new IllegalStateException("Unable to initialize RemoteWorkManager");
    }

    @NonNull
    public final DefaultSelector enqueueUniqueWork(
            @NonNull String uniqueWorkName,
            @NonNull ExistingWorkPolicy existingWorkPolicy,
            @NonNull WorkRequest work) {
        // Collections.singletonList builds an immutable one-element list. Implementations of
        // enqueueUniqueWorkBatch must therefore not add to or remove from it.
        return enqueueUniqueWorkBatch(uniqueWorkName, existingWorkPolicy,
                Collections.singletonList(work));
    }

    @NonNull
    public abstract DefaultSelector enqueueUniqueWorkBatch(
            @NonNull final String uniqueWorkName,
            @NonNull final ExistingWorkPolicy existingWorkPolicy,
            @NonNull final List<WorkRequest> work);

    @NonNull
    public final DefaultSelector enqueueWork(@NonNull WorkRequest work) {
        // Wraps the request the same way but without a unique name, so it goes to
        // enqueueWorkBatch.
        return enqueueWorkBatch(Collections.singletonList(work));
    }

    @NonNull
    public abstract DefaultSelector enqueueWorkBatch(@NonNull List<WorkRequest> works);

    @NonNull
    public abstract ListenableFuture<Void> pruneWork();

    @NonNull
    public abstract ListenableFuture<Void> cancelWorkByName(@NonNull final String name);

    @NonNull
    public abstract ListenableFuture<Void> cancelAllWorkByTag(@NonNull final String tag);

    @NonNull
    public abstract ListenableFuture<Void> cancelWorkById(@NonNull final UUID id);

    @NonNull
    public abstract ListenableFuture<Void> cancelWorkSpecs(@NonNull final List<WorkSpec> workSpecs);

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public abstract ListenableFuture<Void> cancelWorkRequest(@NonNull final WorkQuery request);

    /**
     * Takes a single WorkSpec directly rather than a WorkRequest, so no list wrapping happens for
     * this path.
     */
    @NonNull
    public abstract ListenableFuture<Void> enqueueWorkItem(@NonNull final WorkSpec workSpec);

    @NonNull
    public abstract ListenableFuture<Void> enqueuePeriodicWork(
            @NonNull final String uniqueWorkName,
            @NonNull final ExistingPeriodicWorkPolicy existingPeriodicWorkPolicy,
            @NonNull final PeriodicWorkRequest work);

    /**
     * Wraps the request like enqueueUniqueWork does, but routes to enqueueUniqueWorkList and
     * returns a ListenableFuture<Void> instead of a DefaultSelector.
     */
    @NonNull
    public final ListenableFuture<Void> enqueueSingleUniqueWork(
            @NonNull String uniqueWorkName,
            @NonNull ExistingWorkPolicy existingWorkPolicy,
            @NonNull WorkRequest work) {
        return enqueueUniqueWorkList(uniqueWorkName, existingWorkPolicy,
                Collections.singletonList(work));
    }

    @NonNull
    public abstract ListenableFuture<Void> enqueueUniqueWorkList(
            @NonNull final String uniqueWorkName,
            @NonNull final ExistingWorkPolicy existingWorkPolicy,
            @NonNull final List<WorkRequest> work);

    /**
     * Results arrive asynchronously as a ListenableFuture holding the matching WorkInfo list.
     */
    @NonNull
    public abstract ListenableFuture<List<WorkInfo>> getWorkInfos(
            @NonNull final WorkInfoQuery query);

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    abstract public ListenableFuture<Void> updateWorkTag(@NonNull String tag,
                                                         @NonNull ForegroundInfo info);

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    abstract public ListenableFuture<Void> setProgress(@NonNull UUID id,
                                                       @NonNull androidx.work.b_2 data);
}
