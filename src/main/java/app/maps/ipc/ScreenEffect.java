/*
 * Binder interface whose single call returns a non-null tile for the given x, y and zoom.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import app.map.Tile;

import annotation.NonNullAnnotation;

public interface ScreenEffect extends IInterface {
   @NonNullAnnotation
   Tile getTile(int x, int y, int zoom) throws RemoteException;
}
