/*
 * Declares the remote side of a map embedded as a view. The host forwards its lifecycle events,
 * fetches the view to display through getView as an IObjectWrapper, and reaches the map through
 * getMap or getMapAsync. Unlike MapFragmentDelegate it has no initialize, onCreateView or
 * onDetach.
 */
package app.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.lifecycle.bridge.IObjectWrapper;

public interface MapViewDelegate extends IInterface {

    @NonNull
    GoogleMapDelegate getMap() throws RemoteException;

    void getMapAsync(OnMapReadyCallback callback) throws RemoteException;

    @NonNull
    IObjectWrapper getView() throws RemoteException;

    void onAttach() throws RemoteException;

    void onCreate(
            @NonNull Bundle savedInstanceState
    ) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(
            @NonNull Bundle savedInstanceState
    ) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void onRestoreInstanceState(
            @NonNull Bundle savedInstanceState
    ) throws RemoteException;

}
