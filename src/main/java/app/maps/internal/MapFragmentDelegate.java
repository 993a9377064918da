/*
 * Declares the remote side of a map hosted in a fragment. The host passes a wrapped context and
 * GoogleMapOptions to initialize, forwards its attach, detach and other lifecycle events, and
 * receives the map's view from onCreateView. It reaches the map itself through getMap, or through
 * getMapAsync with an OnMapReadyCallback. isReady returns a boolean the host can query.
 */
package app.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.lifecycle.bridge.IObjectWrapper;

import com.google.android.gms.maps.GoogleMapOptions;

import nullness.NonNullAnnotation;

public interface MapFragmentDelegate extends IInterface {

    @NonNull
    GoogleMapDelegate getMap() throws RemoteException;

    void getMapAsync(OnMapReadyCallback callback) throws RemoteException;

    /**
     * The context arrives wrapped in an IObjectWrapper, so no Android Context type appears in this
     * interface.
     */
    void initialize(
            @NonNull IObjectWrapper context,
            @NonNullAnnotation GoogleMapOptions options,
            @NonNull Bundle savedInstanceState
    ) throws RemoteException;

    boolean isReady() throws RemoteException;

    /**
     * The inflater and container arrive wrapped, and the created view returns wrapped the same
     * way. The host must unwrap the result before adding it to a layout.
     */
    @NonNull
    IObjectWrapper onCreateView(
            @NonNull IObjectWrapper inflater,
            @NonNull IObjectWrapper container,
            @NonNull Bundle savedInstanceState
    ) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(
            @NonNull Bundle savedInstanceState
    ) throws RemoteException;

    void onDetach() throws RemoteException;

    void onAttach() throws RemoteException;

    void onStart() throws RemoteException;

    void onCreate(
            @NonNull Bundle savedInstanceState
    ) throws RemoteException;

    void onStop() throws RemoteException;

    void onRestoreInstanceState(
            @NonNull Bundle savedInstanceState
    ) throws RemoteException;

}
