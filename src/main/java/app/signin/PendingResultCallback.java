/*
 * Bridges a status callback to a TaskCompletionSource. When j1() on the status is true, it takes
 * the result from the pending object and completes the task with the converted value. Otherwise it
 * fails the task with an exception built from the status.
 */
package app.signin;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

public final class PendingResultCallback implements com.google.android.gms.common.api.r_2.a_2 {

    public final com.google.android.gms.common.api.r_2 pendingResult;
    public final TaskCompletionSource taskCompletionSource;
    public final ResultTransforms.ResultConverter resultConverter;
    public final CallbackMarker listener;

    public PendingResultCallback(com.google.android.gms.common.api.r_2 pendingResult, TaskCompletionSource taskCompletionSource,
                                 ResultTransforms.ResultConverter resultConverter, CallbackMarker callbackMarker) {
        this.pendingResult = pendingResult;
        this.taskCompletionSource = taskCompletionSource;
        this.resultConverter = resultConverter;
        this.listener = callbackMarker;
    }

    @Override
    public final void a(Status status) {
        if (status.j1()) {
            com.google.android.gms.common.api.x_2 result = pendingResult.e(0L, TimeUnit.MILLISECONDS);
            taskCompletionSource.setResult(resultConverter.convert(result));
            return;
        }
        // A task source can be completed only once, so one instance must not receive a more than
        // once.
        taskCompletionSource.setException(StatusExceptionFactory.createException(status));
    }
}
