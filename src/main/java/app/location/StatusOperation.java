/*
 * Base for location operations whose only result is a Status. On failure the Status itself is the
 * result, and the untyped setResult casts its argument and forwards it to the Result overload.
 */
package app.location;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.LocationServices;

public abstract class StatusOperation extends BaseImplementation.ApiMethodImpl {
    public StatusOperation(GoogleApiClient client) {
        super(LocationServices.API, client);
    }

    @Override
    @KeepForSdk
    public final void setResult(Object result) {
        this.setResult((Result) result);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }
}
