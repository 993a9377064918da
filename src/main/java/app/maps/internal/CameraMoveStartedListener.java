package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote listener. The stub passes the reason through as an unchecked int.
 */
public interface CameraMoveStartedListener extends IInterface {

    /**
     *  This callback is triggered when the camera starts moving.
     */
    void onCameraMoveStarted(int reason) throws RemoteException;
}
