/*
 * Binder-facing contract for a fragment that hosts a street-view panorama. The host forwards its
 * lifecycle calls and saved-state bundles, and reaches the panorama through getStreetViewPanorama
 * or through the callback passed to setStreetViewPanoramaCallback.
 */
package app.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.annotation.NonNullAnnotation;
import app.lifecycle.bridge.IObjectWrapper;

import com.google.android.gms.maps.StreetViewPanoramaOptions;

public interface StreetViewFragmentDelegate extends IInterface {

    /**
     * View-system objects cross the boundary as IObjectWrapper, so the inflater and the parent
     * view group arrive wrapped and the created view comes back wrapped.
     */
    @NonNull
    IObjectWrapper onCreateView(
            @NonNull IObjectWrapper layoutInflaterWrapper,
            @NonNull IObjectWrapper viewGroupWrapper,
            @NonNull Bundle bundle
    ) throws RemoteException;


    void onStart() throws RemoteException;

    void onResume() throws RemoteException;

    void onPause() throws RemoteException;

    void onStop() throws RemoteException;

    void onCreate(@NonNull Bundle bundle) throws RemoteException;

    void setStreetViewPanoramaCallback(OnStreetViewPanoramaReadyCallback callback) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle bundle) throws RemoteException;

    boolean isReady() throws RemoteException;

    /**
     * The attribute set is wrapped like the view arguments, while the options and the bundle carry
     * a separate non-null annotation.
     */
    void onInflate(
            @NonNull IObjectWrapper attrSet,
            @NonNullAnnotation StreetViewPanoramaOptions options,
            @NonNullAnnotation Bundle bundle
    ) throws RemoteException;

    @NonNull
    StreetViewPanoramaDelegate getStreetViewPanorama() throws RemoteException;

    /**
     * notify the internal delegate about the low memory situations.
     */
    void onLowMemory() throws RemoteException;

    void onDestroyView() throws RemoteException;
}
