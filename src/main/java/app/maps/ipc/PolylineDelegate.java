/*
 * Binder interface for one polyline. Callers set and read its points, outline points, holes,
 * pattern and style parcelables, width, color, joint type, geodesic flag, visibility,
 * clickability, z-index and a tag wrapper, and can remove it or test it against another polyline.
 * PolylineDelegateProxy carries out each method as a single numbered binder transaction.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.bridge.IObjectWrapper;
import app.map.StyleParcelable;

import java.util.List;

public interface PolylineDelegate extends IInterface {
    void setPointList(List points) throws RemoteException;


    List getPoints() throws RemoteException;


    List getOutlinePoints() throws RemoteException;


    StyleParcelable getPattern() throws RemoteException;


    void setPattern(StyleParcelable pattern) throws RemoteException;


    void setTagWrapper(IObjectWrapper tag) throws RemoteException;


    IObjectWrapper getTagObject() throws RemoteException;


    void setStyle(StyleParcelable style) throws RemoteException;


    StyleParcelable getStyle() throws RemoteException;


    List getHoles() throws RemoteException;


    void remove() throws RemoteException;


    void setOutlinePoints(List points) throws RemoteException;


    void setHoles(List holes) throws RemoteException;


    float getZIndex() throws RemoteException;


    void setZIndex(float zIndex) throws RemoteException;


    boolean isVisible() throws RemoteException;


    void setVisible(boolean visible) throws RemoteException;


    void setClickable(boolean clickable) throws RemoteException;


    boolean isClickable() throws RemoteException;


    void setGeodesic(boolean geodesic) throws RemoteException;


    boolean isGeodesic() throws RemoteException;


    float getWidth() throws RemoteException;


    void setWidth(float width) throws RemoteException;


    int getColor() throws RemoteException;


    void setColor(int color) throws RemoteException;


    int getJointType() throws RemoteException;


    void setJointType(int jointType) throws RemoteException;


    /**
     * Pattern type is read-only here, while the pattern parcelable has both a getter and a setter.
     */
    int getPatternType() throws RemoteException;


    String getId() throws RemoteException;


    /**
     * Compares with another polyline delegate, which may itself be a proxy.
     */
    boolean isSameAs(PolylineDelegate other) throws RemoteException;
}
