/*
 * Client-side stub for a MarkerDelegate, making one Binder transaction per method. Setters fill a
 * request after the interface token and send it through transactVoid, which waits for the reply,
 * rethrows any remote exception and recycles both parcels. Getters use transactWithReply, read a
 * single value and recycle the reply themselves; the two IObjectWrapper getters instead pass the
 * reply to ObjectWrapperUtil.fromParcel. Transaction codes and write order form the wire contract
 * with the receiving side, so a method's code or argument order can't change on one side alone.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.bridge.IObjectWrapper;
import app.signin.ObjectWrapperUtil;
import com.google.android.gms.maps.model.LatLng;

public final class MarkerProxy extends RemoteProxy implements MarkerDelegate {
   /**
    * The descriptor string must match the one the receiver attaches and enforces.
    */
   public MarkerProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
   }

   @Override
   public final void resetA() throws RemoteException {
      // The request holds only the interface token, and the receiver tells this call apart solely
      // by code 11; resetB and resetC use codes 12 and 1 the same way.
      Parcel request = newRequestParcel();
      transactVoid(11, request);
   }

   @Override
   public final void resetB() throws RemoteException {
      Parcel request = newRequestParcel();
      transactVoid(12, request);
   }

   @Override
   public final void resetC() throws RemoteException {
      Parcel request = newRequestParcel();
      transactVoid(1, request);
   }

   @Override
   public final void setWrapperB(IObjectWrapper other) throws RemoteException {
      Parcel request = newRequestParcel();
      // The wrapper is written through ParcelUtil.writeInterface, the helper used for every
      // IObjectWrapper and MarkerDelegate argument here, and it is the whole payload for code 18.
      ParcelUtil.writeInterface(request, other);
      transactVoid(18, request);
   }

   @Override
   public final boolean isFlagA() throws RemoteException {
      Parcel request = newRequestParcel();
      Parcel reply = transactWithReply(21, request);
      // Boolean replies go through ParcelUtil.readBoolean; the four isFlag queries use codes 21,
      // 13, 15 and 10.
      boolean flagResult = ParcelUtil.readBoolean(reply);
      reply.recycle();
      return flagResult;
   }

   @Override
   public final boolean isFlagB() throws RemoteException {
      Parcel request = newRequestParcel();
      Parcel reply = transactWithReply(13, request);
      boolean flagResult = ParcelUtil.readBoolean(reply);
      reply.recycle();
      return flagResult;
   }

   @Override
   public final boolean isFlagC() throws RemoteException {
      Parcel request = newRequestParcel();
      Parcel reply = transactWithReply(15, request);
      boolean flagResult = ParcelUtil.readBoolean(reply);
      reply.recycle();
      return flagResult;
   }

   @Override
   public final boolean isFlagD() throws RemoteException {
      Parcel request = newRequestParcel();
      Parcel reply = transactWithReply(10, request);
      boolean flagResult = ParcelUtil.readBoolean(reply);
      reply.recycle();
      return flagResult;
   }

   @Override
   public final boolean isSameMarker(MarkerDelegate marker) throws RemoteException {
      Parcel request = newRequestParcel();
      ParcelUtil.writeInterface(request, marker);
      Parcel reply = transactWithReply(16, request);
      // Here the boolean is read directly as an int, with nonzero meaning true, rather than
      // through ParcelUtil.readBoolean.
      boolean result = reply.readInt() != 0;
      reply.recycle();
      return result;
   }

   @Override
   public final void setFloatA(float value) throws RemoteException {
      Parcel request = newRequestParcel();
      // A single float is the payload for code 27; setFloatB and setFloatC have the same shape
      // with codes 22 and 25.
      request.writeFloat(value);
      transactVoid(27, request);
   }

   @Override
   public final void setWrapperA(IObjectWrapper oi) throws RemoteException {
      Parcel request = newRequestParcel();
      ParcelUtil.writeInterface(request, oi);
      transactVoid(33, request);
   }

   @Override
   public final void setFloatPairA(float snippetVOffset, float h) throws RemoteException {
      Parcel request = newRequestParcel();
      // Write order is the wire order: the first float goes first, and the receiver reads the two
      // in that sequence.
      request.writeFloat(snippetVOffset);
      request.writeFloat(h);
      transactVoid(19, request);
   }

   @Override
   public final void setWrapperC(IObjectWrapper windowInfoWrapper) throws RemoteException {
      Parcel request = newRequestParcel();
      ParcelUtil.writeInterface(request, windowInfoWrapper);
      transactVoid(29, request);
   }

   @Override
   public final void setFloatPairB(float baseMarginX, float baseMarginY) throws RemoteException {
      Parcel request = newRequestParcel();
      // Same two-float layout as setFloatPairA but under code 24; swapping these writes would swap
      // the values the receiver sees.
      request.writeFloat(baseMarginX);
      request.writeFloat(baseMarginY);
      transactVoid(24, request);
   }

   @Override
   public final void setBooleanB(boolean visible) throws RemoteException {
      Parcel request = newRequestParcel();
      // Booleans are sent as an int of 1 or 0; setBooleanB uses code 20, setBooleanA 14 and
      // setBooleanC 9.
      request.writeInt(visible ? 1 : 0);
      transactVoid(20, request);
   }

   @Override
   public final void setBooleanC(boolean windowAnchor) throws RemoteException {
      Parcel request = newRequestParcel();
      request.writeInt(windowAnchor ? 1 : 0);
      transactVoid(9, request);
   }

   @Override
   public final void setFloatB(float precision) throws RemoteException {
      Parcel request = newRequestParcel();
      request.writeFloat(precision);
      transactVoid(22, request);
   }

   @Override
   public final void setFloatC(float cluseringZ) throws RemoteException {
      Parcel request = newRequestParcel();
      request.writeFloat(cluseringZ);
      transactVoid(25, request);
   }

   @Override
   public final IObjectWrapper getWrapperB() throws RemoteException {
      Parcel request = newRequestParcel();
      Parcel reply = transactWithReply(30, request);
      // The reply is decoded by ObjectWrapperUtil.fromParcel; getWrapperB uses code 30 and
      // getWrapperA code 34.
      IObjectWrapper oj = ObjectWrapperUtil.fromParcel(reply);
      return oj;
   }

   @Override
   public final IObjectWrapper getWrapperA() throws RemoteException {
      Parcel request = newRequestParcel();
      Parcel reply = transactWithReply(34, request);
      IObjectWrapper oj = ObjectWrapperUtil.fromParcel(reply);
      return oj;
   }

   @Override
   public final void setPosition(LatLng position) throws RemoteException {
      Parcel request = newRequestParcel();
      // The LatLng is written with ParcelUtil.writeParcelable, and getPosition reads it back with
      // LatLng.CREATOR under code 4.
      ParcelUtil.writeParcelable(request, position);
      transactVoid(3, request);
   }

   @Override
   public final void setStringA(String title) throws RemoteException {
      Parcel request = newRequestParcel();
      // Strings go through writeString, which also encodes null; setStringA uses code 5 and
      // setStringB code 7.
      request.writeString(title);
      transactVoid(5, request);
   }

   @Override
   public final void setStringB(String snippet) throws RemoteException {
      Parcel request = newRequestParcel();
      request.writeString(snippet);
      transactVoid(7, request);
   }

   @Override
   public final void setBooleanA(boolean visible) throws RemoteException {
      Parcel request = newRequestParcel();
      request.writeInt(visible ? 1 : 0);
      transactVoid(14, request);
   }

   @Override
   public final LatLng getPosition() throws RemoteException {
      Parcel request = newRequestParcel();
      Parcel reply = transactWithReply(4, request);
      // The read must finish before the recycle, since the CREATOR pulls the LatLng fields out of
      // the reply parcel.
      LatLng result = (LatLng)ParcelUtil.readParcelable(reply, LatLng.CREATOR);
      reply.recycle();
      return result;
   }

   @Override
   public final String getStringA() throws RemoteException {
      Parcel request = newRequestParcel();
      Parcel reply = transactWithReply(2, request);
      // The getStringA, getStringB and getStringC replies come from codes 2, 8 and 6; each is a
      // single string read before the reply is recycled.
      String title = reply.readString();
      reply.recycle();
      return title;
   }

   @Override
   public final String getStringB() throws RemoteException {
      Parcel request = newRequestParcel();
      Parcel reply = transactWithReply(8, request);
      String snippet = reply.readString();
      reply.recycle();
      return snippet;
   }

   @Override
   public final String getStringC() throws RemoteException {
      Parcel request = newRequestParcel();
      Parcel reply = transactWithReply(6, request);
      String value = reply.readString();
      reply.recycle();
      return value;
   }

   @Override
   public final float getFloatA() throws RemoteException {
      Parcel request = newRequestParcel();
      Parcel reply = transactWithReply(26, request);
      // The float getters use codes 26, 23 and 28 (getFloatA, getFloatB, getFloatC); getIntA uses
      // code 17 and reads a raw int.
      float alpha = reply.readFloat();
      reply.recycle();
      return alpha;
   }

   @Override
   public final float getFloatB() throws RemoteException {
      Parcel request = newRequestParcel();
      Parcel reply = transactWithReply(23, request);
      float f = reply.readFloat();
      reply.recycle();
      return f;
   }

   @Override
   public final int getIntA() throws RemoteException {
      Parcel request = newRequestParcel();
      Parcel reply = transactWithReply(17, request);
      int colorArgb = reply.readInt();
      reply.recycle();
      return colorArgb;
   }

   @Override
   public final float getFloatC() throws RemoteException {
      Parcel request = newRequestParcel();
      Parcel reply = transactWithReply(28, request);
      float alpha = reply.readFloat();
      reply.recycle();
      return alpha;
   }
}
