/*
 * Binder interface for one polygon on a map. Callers set and read its points, holes, outline,
 * stroke width, color and joint type, fill color, geodesic flag, visibility, clickability, z-index
 * and an opaque user-data wrapper, and can remove it or compare it with another polygon.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.bridge.IObjectWrapper;

import java.util.List;

/**
 * Polygon
 */
public interface PolygonDelegate extends IInterface {
    void setPoints(List points) throws RemoteException;


    void setHoles(List holes) throws RemoteException;


    void setUserData(IObjectWrapper userData) throws RemoteException;


    IObjectWrapper getUserData() throws RemoteException;


    void setStrokeWidth(float width) throws RemoteException;


    float getStrokeWidth() throws RemoteException;


    void setStrokeColor(int color) throws RemoteException;


    int getStrokeColor() throws RemoteException;


    void setStrokeJointType(int jointType) throws RemoteException;


    int getStrokeJointType() throws RemoteException;


    /**
     * The stroke pattern type is only read here; this interface declares no setter for it.
     */
    int getStrokePatternType() throws RemoteException;


    void setFillColor(int color) throws RemoteException;


    int getFillColor() throws RemoteException;


    void setGeodesic(boolean geodesic) throws RemoteException;


    boolean isGeodesic() throws RemoteException;


    void setVisible(boolean visible) throws RemoteException;


    boolean isVisible() throws RemoteException;


    void setClickable(boolean clickable) throws RemoteException;


    boolean isClickable() throws RemoteException;


    void setZIndex(float zIndex) throws RemoteException;


    float getZIndex() throws RemoteException;


    String getId() throws RemoteException;


    List getPoints() throws RemoteException;


    List getHoles() throws RemoteException;


    List getOutlinePoints() throws RemoteException;


    void remove() throws RemoteException;


    /**
     * The other polygon is passed as a delegate, which may be a local object or a proxy for a
     * remote one.
     */
    boolean isSameAs(PolygonDelegate other) throws RemoteException;


    void setOutlinePoints(List points) throws RemoteException;
}
