/*
 * Base for settings-check operations on LocationServices.API whose result is a
 * LocationSettingsResult. When the call fails before the service answers, createFailedResult wraps
 * the failure Status in a result with no settings states.
 */
package app.location;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResult;

public abstract class SettingsResultOperation extends BaseImplementation.ApiMethodImpl {
    public SettingsResultOperation(GoogleApiClient client) {
        super(LocationServices.API, client);
    }

    @Override
    @KeepForSdk
    public final void setResult(Object r) {
        // Forwards the untyped setResult to the Result overload; an argument that is not a Result
        // throws ClassCastException.
        this.setResult((Result) r);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new LocationSettingsResult(status, null);
    }
}
