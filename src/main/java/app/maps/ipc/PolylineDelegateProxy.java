/*
 * Client-side PolylineDelegate that turns each method into one binder transaction on the wrapped
 * IBinder. Setters fill a request from newRequestParcel and send it with transactVoid under a
 * fixed code. Getters call transactWithReply, read the result, then recycle the reply. The codes,
 * together with the order of written and read values, form the wire contract with the receiving
 * side, so each must match what that side's dispatcher expects.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.bridge.IObjectWrapper;
import app.map.PointParcelable;
import app.map.StyleParcelable;
import app.map.StyleSpan;
import app.signin.ObjectWrapperUtil;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class PolylineDelegateProxy extends RemoteProxy implements PolylineDelegate {
    public PolylineDelegateProxy(IBinder binder) {
        // The descriptor is the same string that PolylineDelegateStub registers and queries in
        // asInterface.
        super(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
    }


    @Override
    public final void setHoles(List holes) throws RemoteException {
        Parcel request = this.newRequestParcel();
        // writeTypedList writes the list size and then each element, and a null list is written as
        // size -1. The receiver must read it with a matching typed-list call.
        request.writeTypedList(holes);
        // The receiver picks the method by this code, so code 3 must stay paired with setHoles on
        // that side.
        this.transactVoid(3, request);
    }


    @Override
    public final void setPointList(List points) throws RemoteException {
        Parcel request = this.newRequestParcel();
        request.writeTypedList(points);
        this.transactVoid(25, request);
    }


    @Override
    public final List getPoints() throws RemoteException {
        Parcel reply = this.transactWithReply(26, this.newRequestParcel());
        // createTypedArrayList reads the count sent back and rebuilds each PointParcelable through
        // its CREATOR. A count of -1 gives null, not an empty list.
        List result = reply.createTypedArrayList(PointParcelable.CREATOR);
        // The reply is recycled only after the list is built, because the elements are read out of
        // it.
        reply.recycle();
        return result;
    }

    @Override
    public final List getOutlinePoints() throws RemoteException {
        Parcel reply = this.transactWithReply(4, this.newRequestParcel());
        // Outline points come back as LatLng values, a different element type from the one
        // getPoints uses.
        List result = reply.createTypedArrayList(LatLng.CREATOR);
        reply.recycle();
        return result;
    }


    @Override
    public final StyleParcelable getPattern() throws RemoteException {
        Parcel reply = this.transactWithReply(22, this.newRequestParcel());
        // ParcelUtil.readParcelable rebuilds the pattern with StyleParcelable.CREATOR, and the
        // cast narrows its result.
        StyleParcelable result = (StyleParcelable) ParcelUtil.readParcelable(reply, StyleParcelable.CREATOR);
        reply.recycle();
        return result;
    }


    @Override
    public final void setPattern(StyleParcelable pattern) throws RemoteException {
        Parcel request = this.newRequestParcel();
        // writeParcelable is the write-side counterpart of the readParcelable call used by
        // getPattern and getStyle.
        ParcelUtil.writeParcelable(request, pattern);
        this.transactVoid(19, request);
    }


    @Override
    public final void setTagWrapper(IObjectWrapper tag) throws RemoteException {
        Parcel request = this.newRequestParcel();
        // The tag is sent as a binder reference to the wrapper, through writeStrongInterface.
        ParcelUtil.writeStrongInterface(request, tag);
        this.transactVoid(27, request);
    }


    @Override
    public final IObjectWrapper getTagObject() throws RemoteException {
        // The reply goes whole to ObjectWrapperUtil.asObjectWrapper and is not recycled in this
        // method.
        return ObjectWrapperUtil.asObjectWrapper(this.transactWithReply(28, this.newRequestParcel()));
    }


    @Override
    public final void setStyle(StyleParcelable style) throws RemoteException {
        Parcel request = this.newRequestParcel();
        ParcelUtil.writeParcelable(request, style);
        this.transactVoid(21, request);
    }


    @Override
    public final StyleParcelable getStyle() throws RemoteException {
        Parcel reply = this.transactWithReply(20, this.newRequestParcel());
        StyleParcelable result = (StyleParcelable) ParcelUtil.readParcelable(reply, StyleParcelable.CREATOR);
        reply.recycle();
        return result;
    }


    @Override
    public final void remove() throws RemoteException {
        // remove writes no arguments beyond what newRequestParcel already puts in the request.
        this.transactVoid(1, this.newRequestParcel());
    }


    @Override
    public final void setOutlinePoints(List points) throws RemoteException {
        Parcel request = this.newRequestParcel();
        // Outline points use writeTypedList like setPointList, but under code 29 instead of 25.
        request.writeTypedList(points);
        this.transactVoid(29, request);
    }


    @Override
    public final List getHoles() throws RemoteException {
        Parcel reply = this.transactWithReply(30, this.newRequestParcel());
        // Holes come back as StyleSpan parcelables rebuilt with StyleSpan.CREATOR.
        List result = reply.createTypedArrayList(StyleSpan.CREATOR);
        reply.recycle();
        return result;
    }


    @Override
    public final void setZIndex(float zIndex) throws RemoteException {
        Parcel request = this.newRequestParcel();
        // The z-index goes out as a float under code 5; getZIndex reads a float back under code
        // 10.
        request.writeFloat(zIndex);
        this.transactVoid(5, request);
    }


    @Override
    public final float getZIndex() throws RemoteException {
        Parcel reply = this.transactWithReply(10, this.newRequestParcel());
        float result = reply.readFloat();
        reply.recycle();
        return result;
    }


    @Override
    public final void setVisible(boolean visible) throws RemoteException {
        Parcel request = this.newRequestParcel();
        int flag = ParcelUtil.BOOLEAN_FLAG;
        // Booleans are sent as an int: 1 for true and 0 for false.
        request.writeInt(visible ? 1 : 0);
        this.transactVoid(13, request);
    }


    @Override
    public final boolean isVisible() throws RemoteException {
        Parcel reply = this.transactWithReply(18, this.newRequestParcel());
        // ParcelUtil.readBoolean decodes the reply before it is recycled.
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }


    @Override
    public final void setClickable(boolean clickable) throws RemoteException {
        Parcel request = this.newRequestParcel();
        int flag = ParcelUtil.BOOLEAN_FLAG;
        request.writeInt(clickable ? 1 : 0);
        this.transactVoid(17, request);
    }


    @Override
    public final boolean isClickable() throws RemoteException {
        Parcel reply = this.transactWithReply(14, this.newRequestParcel());
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }


    @Override
    public final void setGeodesic(boolean geodesic) throws RemoteException {
        Parcel request = this.newRequestParcel();
        int flag = ParcelUtil.BOOLEAN_FLAG;
        request.writeInt(geodesic ? 1 : 0);
        this.transactVoid(11, request);
    }


    @Override
    public final boolean isGeodesic() throws RemoteException {
        Parcel reply = this.transactWithReply(12, this.newRequestParcel());
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }


    @Override
    public final String getId() throws RemoteException {
        Parcel reply = this.transactWithReply(2, this.newRequestParcel());
        // readString gives null if the remote side wrote a null string.
        String result = reply.readString();
        reply.recycle();
        return result;
    }


    @Override
    public final boolean isSameAs(PolylineDelegate other) throws RemoteException {
        Parcel request = this.newRequestParcel();
        // The other polyline goes out as its binder through writeStrongInterface.
        ParcelUtil.writeStrongInterface(request, other);
        Parcel reply = this.transactWithReply(15, request);
        // Any non-zero int means the two are the same, so a reply of 2 also returns true.
        boolean same = reply.readInt() != 0;
        reply.recycle();
        return same;
    }


    @Override
    public final void setWidth(float width) throws RemoteException {
        Parcel request = this.newRequestParcel();
        // Width is written under code 9 but read back under code 6. The codes are per method, not
        // per property.
        request.writeFloat(width);
        this.transactVoid(9, request);
    }


    @Override
    public final float getWidth() throws RemoteException {
        Parcel reply = this.transactWithReply(6, this.newRequestParcel());
        float result = reply.readFloat();
        reply.recycle();
        return result;
    }


    @Override
    public final void setColor(int color) throws RemoteException {
        Parcel request = this.newRequestParcel();
        // Color is written under code 7 and read back under code 8.
        request.writeInt(color);
        this.transactVoid(7, request);
    }


    @Override
    public final int getColor() throws RemoteException {
        Parcel reply = this.transactWithReply(8, this.newRequestParcel());
        int result = reply.readInt();
        reply.recycle();
        return result;
    }


    @Override
    public final void setJointType(int jointType) throws RemoteException {
        Parcel request = this.newRequestParcel();
        // Joint type is written under code 23 and read back under code 24.
        request.writeInt(jointType);
        this.transactVoid(23, request);
    }


    @Override
    public final int getJointType() throws RemoteException {
        Parcel reply = this.transactWithReply(24, this.newRequestParcel());
        int result = reply.readInt();
        reply.recycle();
        return result;
    }


    @Override
    public final int getPatternType() throws RemoteException {
        // Pattern type is read under code 16, and this proxy has no setter for it.
        Parcel reply = this.transactWithReply(16, this.newRequestParcel());
        int result = reply.readInt();
        reply.recycle();
        return result;
    }
}
