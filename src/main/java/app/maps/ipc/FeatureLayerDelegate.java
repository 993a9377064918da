/*
 * Binder interface for a feature layer: callers read its visibility, name and ID, install a
 * StyleFactory, and add or remove FeatureCallback listeners.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface FeatureLayerDelegate extends IInterface {
    boolean isLayerVisible() throws RemoteException;


    String getLayerName() throws RemoteException;


    String getLayerId() throws RemoteException;


    void setStyleFactory(StyleFactory styleFactory) throws RemoteException;


    void addLayerListener(FeatureCallback callback) throws RemoteException;


    void removeLayerListener(FeatureCallback callback) throws RemoteException;
}
