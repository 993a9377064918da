/*
 * Remote call used by Task-style callers: accept casts its arguments to the location client and a
 * TaskCompletionSource, builds a default LastLocationRequest, and hands both to
 * requestCurrentLocation, which completes the source. Although the request is a
 * LastLocationRequest, it goes through requestCurrentLocation. INSTANCE holds no state, so one
 * shared object serves every call.
 */
package app.location;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LastLocationOperation implements RemoteCall {
    public static final LastLocationOperation INSTANCE = new LastLocationOperation(0);

    public LastLocationOperation() {
    }

    @Override
    public final void accept(final Object client, final Object completionSource) throws RemoteException {
        final LocationServiceClient service = (LocationServiceClient) client;
        final TaskCompletionSource<Location> source = (TaskCompletionSource<Location>) completionSource;

        final LastLocationRequest request = new LastLocationRequest.Builder().build();
        service.requestCurrentLocation(request, source);
    }

    public LastLocationOperation(int i) {
    }
}
