/*
 * Binder interface that lets a caller read one map feature's type, name, ID, style ID and property
 * map, each as a remote call.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface FeatureDelegate extends IInterface {
    int getFeatureType() throws RemoteException;


    String getFeatureName() throws RemoteException;


    String getFeatureId() throws RemoteException;


    String getStyleId() throws RemoteException;


    Map getProperties() throws RemoteException;
}
