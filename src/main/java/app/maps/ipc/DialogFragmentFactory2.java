/*
 * Binder interface for a tile overlay's delegate, defined by its descriptor in ApiModule2. Callers
 * can read or set visibility, fade-in, transparency and z-index, read the tile size and id, clear
 * the tile cache, and remove the overlay. Every method declares RemoteException because the call
 * may go to another process.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

public interface DialogFragmentFactory2 extends IInterface {
   boolean isSameAs(@NonNull DialogFragmentFactory2 other) throws RemoteException;

   void clearTileCache() throws RemoteException;

   boolean getFadeIn() throws RemoteException;

   void setFadeIn(boolean fadeIn) throws RemoteException;

   boolean isVisible() throws RemoteException;

   float getTransparency() throws RemoteException;

   int getTileSize() throws RemoteException;

   float getZIndex() throws RemoteException;

   void setVisible(boolean visible) throws RemoteException;

   void setZIndex(float zIndex) throws RemoteException;

   void remove() throws RemoteException;

   String getId() throws RemoteException;

   void setTransparency(float transparency) throws RemoteException;
}
