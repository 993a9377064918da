package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import app.maps.ipc.CircleDelegate;

/**
 * Remote listener for circle clicks. The circle arrives as a CircleDelegate built from a binder.
 */
public interface CircleClickDelegate extends IInterface {

    /**
     * This callback is triggered when the user clicks on the circle.
     */
    void onCircleClick(CircleDelegate circle) throws RemoteException;
}
