/*
 * Callback that receives a FareDto on an info-window click and returns a boolean.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import app.maps.ipc.FareDto;

public interface MarkerInfoWindowClickDelegate extends IInterface {

    boolean onInfoWindowClick(FareDto marker) throws RemoteException;
}
