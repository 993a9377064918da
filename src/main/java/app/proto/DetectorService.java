/*
 * Android IInterface whose two calls each start a session from a wrapped object, the second also
 * taking a SessionConfig.
 */
package app.proto;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.bridge.IObjectWrapper;

public interface DetectorService extends IInterface {
    DetectorResult startSession(IObjectWrapper nv) throws RemoteException;

    DetectorResult startSessionWithConfig(IObjectWrapper nv, SessionConfig sessionConfig) throws RemoteException;
}
