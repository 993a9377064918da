/*
 * Buffers lifecycle events for a delegate that may not exist yet. Each event either runs at once
 * on the delegate or, while none exists, is appended to pendingTasks as a LifecycleTask. In that
 * case its saved-state bundle is merged into savedState and the subclass is asked through
 * createDelegate to build a delegate. When creation completes, the shared DelegateReadyListener
 * stores the delegate, replays the queue in order and clears it. Teardown events that arrive
 * earlier trim the tail of the queue instead. Until a delegate exists, onCreateView shows an
 * availability error view.
 */
package app.lifecycle.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.LinkedList;

import app.signin.WeightedPoint;

import googleservices.core.ServiceAvailability;

import nullness.Nullable;

import keep.Keep;

@Keep
public abstract class LifecycleFragment<T extends LifecycleDelegate> {
    /**
     * Created lazily on the first queued task. It holds tasks in arrival order until
     * DelegateReadyListener replays them.
     */
    public LinkedList pendingTasks;
    public LifecycleDelegate delegate;
    /**
     * One listener per fragment, passed to every createDelegate call.
     */
    public final DelegateCreatedListener creationListener;
    /**
     * Merged bundles from queued tasks, so onSaveInstanceState can still write them out before a
     * delegate exists. It is cleared after the replay.
     */
    @Nullable
    public Bundle savedState;

    @Keep
    public LifecycleFragment() {
        creationListener = new DelegateReadyListener(this);
    }

    @Keep
    public static void buildErrorView(@NonNull FrameLayout container) {
        ServiceAvailability googleApiAvailability = ServiceAvailability.getInstance();
        Context context = container.getContext();
        // This one availability result selects the message, the button label and the resolution
        // intent.
        int result = googleApiAvailability.isAvailable(context);
        String msg = WeightedPoint.getErrorMessage(context, result);
        String descriptionStr = WeightedPoint.getErrorButtonText(context, result);
        LinearLayout layout = new LinearLayout(container.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);

        // The value -2 is WRAP_CONTENT, used here for both width and height.
        layout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        container.addView(layout);
        TextView errorInfo = new TextView(container.getContext());
        errorInfo.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        errorInfo.setText(msg);
        layout.addView(errorInfo);
        Intent solution = googleApiAvailability.getResolutionIntent(context, result, null);
        // The button is added only when a resolution intent exists; otherwise only the message
        // appears.
        if (solution != null) {
            Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            button.setText(descriptionStr);
            layout.addView(button);
            button.setOnClickListener(new ErrorClickListener(context, solution));
        }
    }

    public static LifecycleDelegate peekDelegate(LifecycleFragment self) {
        return self.delegate;
    }

    public static LinkedList peekPendingTasks(LifecycleFragment self) {
        return self.pendingTasks;
    }

    public static void assignDelegate(LifecycleFragment self, LifecycleDelegate delegate) {
        self.delegate = delegate;
    }

    public static void clearSavedState(LifecycleFragment self, Bundle bundle) {
        self.savedState = null;
    }

    @NonNull
    @Keep
    public T getDelegate() {
        // Unchecked cast; the result is null until a delegate has been stored.
        return (T) delegate;
    }

    @Keep
    public abstract void createDelegate(@NonNull DelegateCreatedListener<T> listener);

    @Keep
    public void showErrorView(@NonNull FrameLayout container) {
        buildErrorView(container);
    }

    @Keep
    public void onCreate(@Nullable Bundle savedInstanceState) {
        enqueueTask(savedInstanceState, new OnCreateTask(this, savedInstanceState));
    }

    @ResultIgnorabilityUnspecified
    @NonNull
    @Keep
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        FrameLayout container = new FrameLayout(layoutInflater.getContext());
        // The task is queued before the null check. A delegate built synchronously inside
        // createDelegate then replays it, and the error view is skipped.
        enqueueTask(savedInstanceState, new OnCreateViewTask(this, container, layoutInflater, viewGroup, savedInstanceState));
        if (delegate == null) {
            showErrorView(container);
        }
        return container;
    }

    @Keep
    public void onStart() {
        enqueueTask(null, new OnResumeTask(this));
    }

    @Keep
    public void onRestart() {
        enqueueTask(null, new OnRestartTask(this));
    }

    @Keep
    public void onResume() {
        if (delegate != null) {
            delegate.onResume();
        } else {
            // With no delegate yet, the resume is queued and replayed once the delegate arrives.
            enqueueTask(null, new OnResumeTask(this));
        }
    }

    @Keep
    public void onPause() {
        if (delegate != null) {
            delegate.onPause();
        } else {
            // With no delegate the pause itself is not queued. Instead, queued tasks at state 1 or
            // above are removed from the tail.
            removePendingTasks(1);
        }
    }

    @Keep
    public void onStop() {
        if (delegate != null) {
            delegate.onStop();
        } else {
            removePendingTasks(5);
        }
    }

    @Keep
    public void onLowMemory() {
        if (delegate != null) {
            delegate.onLowMemory();
        }
    }

    @Keep
    public void onDestroy() {
        if (delegate != null) {
            delegate.onDestroy();
        } else {
            removePendingTasks(4);
        }
    }

    @Keep
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (delegate != null) {
            delegate.onSaveInstanceState(outState);
        } else if (savedState != null) {
            outState.putAll(savedState);
        }
    }

    @Keep
    public void onInflate(@NonNull Activity activity, @NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
        enqueueTask(savedInstanceState, new OnInflateTask(this, activity, bundle, savedInstanceState));
    }

    // Drop trailing pending tasks whose state is at or above the given one
    public final void removePendingTasks(int state) {
        // If the queued states are 1, 2, 5 from head to tail, a call with 2 removes the 5, then
        // the 2, and stops at 1. Only the tail is checked, so a larger state sitting behind a
        // smaller one stays.
        while (!pendingTasks.isEmpty() && ((LifecycleTask)pendingTasks.getLast()).getState() >= state) {
            pendingTasks.removeLast();
        }
    }

    // Execute the task if delegate is ready
    // Otherwise add it to pending task list
    public final void enqueueTask(@Nullable Bundle savedInstanceState, LifecycleTask task) {
        if (delegate != null) {
            task.execute(delegate);
        } else {
            if (pendingTasks == null) {
                pendingTasks = new LinkedList();
            }

            pendingTasks.add(task);
            if (savedInstanceState != null) {
                if (savedState == null) {
                    // The first bundle is cloned, so later changes to the caller's bundle do not
                    // alter savedState. Later bundles are merged in with putAll, and their keys
                    // overwrite earlier ones.
                    savedState = (Bundle)savedInstanceState.clone();
                } else {
                    savedState.putAll(savedInstanceState);
                }
            }
            // This is called for every task queued while no delegate exists, not just the first
            // one.
            createDelegate(creationListener);
        }
    }
}
