/*
 * Lifecycle contract in a map-fragment shape whose callback and getter use street-view panorama
 * types: setMapReadyCallback takes an OnStreetViewPanoramaReadyCallback and getMap returns a
 * StreetViewPanoramaDelegate. getView hands back the view wrapped in an IObjectWrapper, and state
 * passes in and out as Bundles through onCreate and onSaveInstanceState.
 */
package app.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.lifecycle.bridge.IObjectWrapper;

public interface MapFragmentDelegate2 extends IInterface {

    void onStart() throws RemoteException;

    void onResume() throws RemoteException;

    void onPause() throws RemoteException;

    void onStop() throws RemoteException;

    void onCreate(@NonNull Bundle bundle) throws RemoteException;

    void setMapReadyCallback(OnStreetViewPanoramaReadyCallback readyCallback) throws RemoteException;

    void onDestroy() throws RemoteException;

    @NonNull
    IObjectWrapper getView() throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle bundle) throws RemoteException;

    @NonNull
    StreetViewPanoramaDelegate getMap() throws RemoteException;

    /**
     * notify the internal delegate about the low memory situations.
     */
    void onLowMemory() throws RemoteException;
}
