/*
 * Factory-style remote interface whose methods create views and delegates, configure them, and
 * report an int version. Most of its methods take a wrapped object as their first argument, and
 * the view-creating calls also take options, two of them annotated as non-null.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import app.annotation.NonNullAnnotation;
import app.lifecycle.bridge.IObjectWrapper;
import app.maps.ipc.BitmapDescriptorFactoryDelegate;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

public interface MapCreatorDelegate extends IInterface {
   /**
    * initialize and configure share the same signature of a wrapper plus an int, yet they are
    * declared as separate operations.
    */
   void initialize(IObjectWrapper wrapper, int value) throws RemoteException;

   FragmentDelegate getFragmentDelegate() throws RemoteException;

   /**
    * The options are annotated non-null, so callers must supply a GoogleMapOptions instance rather
    * than null.
    */
   MapViewDelegate createMapView(IObjectWrapper wrapper, @NonNullAnnotation GoogleMapOptions options) throws RemoteException;

   MapFragmentDelegate2 createStreetViewView(IObjectWrapper wrapper, @NonNullAnnotation StreetViewPanoramaOptions options) throws RemoteException;

   MapFragmentDelegate createInfoOverlay(IObjectWrapper wrapper) throws RemoteException;

   StreetViewFragmentDelegate createViewDelegate(IObjectWrapper wrapper) throws RemoteException;

   BitmapDescriptorFactoryDelegate getContext() throws RemoteException;

   void configure(IObjectWrapper wrapper, int value) throws RemoteException;

   void onCreate(IObjectWrapper wrapper) throws RemoteException;

   int getVersion() throws RemoteException;
}
