package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import app.maps.ipc.FareDto;

/**
 * Remote callback for marker drags. The stub maps codes 1, 3 and 2 to start, drag and end.
 */
public interface OnMarkerDragListener extends IInterface {
    /**
     * This callback is triggered when the user starts dragging a marker.
     */
    void onMarkerDragStart(FareDto marker) throws RemoteException;

    /**
     * This callback is triggered when the user is dragging a marker.
     */
    void onMarkerDrag(FareDto marker) throws RemoteException;

    /**
     * This callback is triggered when the user stops dragging a marker.
     */
    void onMarkerDragEnd(FareDto marker) throws RemoteException;
}
