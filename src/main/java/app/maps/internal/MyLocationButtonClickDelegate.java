package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The stub sends the returned boolean back to the caller as int 1 or 0.
 */
public interface MyLocationButtonClickDelegate extends IInterface {
    /**
     * This callback is triggered when the user clicks on the my location button.
     */
    boolean onMyLocationButtonClick() throws RemoteException;
}
