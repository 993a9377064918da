/*
 * Binder callback interface that receives a call Status together with a LocationAvailability
 * value.
 */
package app.location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

public interface LocationAvailabilityCallback extends IInterface {
     void onLocationAvailabilityChanged(Status status, LocationAvailability availability) throws RemoteException;
}
