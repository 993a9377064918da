/*
 * Client-side proxy that forwards each ground overlay call across a binder. Every method starts a
 * request with newRequestParcel, writes its arguments in order and sends them under a fixed
 * transaction code. Setters use transactVoid. Getters call transactWithReply, read one value from
 * the reply and mostly recycle it afterward. The codes and argument order must match the receiving
 * side exactly, because fields are read by position, not by name.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.bridge.IObjectWrapper;
import app.signin.ObjectWrapperUtil;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GroundOverlayProxy extends RemoteProxy implements GroundOverlayDelegate {
   public GroundOverlayProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
   }

   @Override
   public final boolean isVisible() throws RemoteException {
      // Code 16; the boolean is read through ParcelUtil, and the recycled reply must not be read
      // again.
      Parcel reply = this.transactWithReply(16, this.newRequestParcel());
      boolean result = ParcelUtil.readBoolean(reply);
      reply.recycle();
      return result;
   }

   @Override
   public final void setTransparency(float transparency) throws RemoteException {
      Parcel data = this.newRequestParcel();
      data.writeFloat(transparency);
      this.transactVoid(17, data);
   }

   @Override
   public final void setTag(IObjectWrapper tag) throws RemoteException {
      Parcel data = this.newRequestParcel();
      ParcelUtil.writeStrongInterface(data, tag);
      this.transactVoid(24, data);
   }

   @Override
   public final void setBounds(LatLngBounds bounds) throws RemoteException {
      Parcel data = this.newRequestParcel();
      ParcelUtil.writeParcelable(data, bounds);
      this.transactVoid(9, data);
   }

   @Override
   public final void setBearing(float bearing) throws RemoteException {
      Parcel data = this.newRequestParcel();
      data.writeFloat(bearing);
      this.transactVoid(5, data);
   }

   @Override
   public final boolean isSameAs(GroundOverlayDelegate other) throws RemoteException {
      Parcel parcel = this.newRequestParcel();
      ParcelUtil.writeStrongInterface(parcel, other);
      parcel = this.transactWithReply(19, parcel);
      boolean result = parcel.readInt() != 0;
      parcel.recycle();
      return result;
   }

   @Override
   public final boolean isClickable() throws RemoteException {
      Parcel reply = this.transactWithReply(23, this.newRequestParcel());
      boolean result = ParcelUtil.readBoolean(reply);
      reply.recycle();
      return result;
   }

   @Override
   public final void setPosition(LatLng position) throws RemoteException {
      Parcel data = this.newRequestParcel();
      ParcelUtil.writeParcelable(data, position);
      this.transactVoid(3, data);
   }

   @Override
   public final void setVisible(boolean visible) throws RemoteException {
      Parcel data = this.newRequestParcel();
      data.writeInt(visible ? 1 : 0);
      this.transactVoid(15, data);
   }

   @Override
   public final void setClickable(boolean clickable) throws RemoteException {
      Parcel data = this.newRequestParcel();
      data.writeInt(clickable ? 1 : 0);
      this.transactVoid(22, data);
   }

   @Override
   public final void setImage(IObjectWrapper image) throws RemoteException {
      Parcel data = this.newRequestParcel();
      ParcelUtil.writeStrongInterface(data, image);
      this.transactVoid(21, data);
   }

   @Override
   public final float getBearing() throws RemoteException {
      Parcel reply = this.transactWithReply(12, this.newRequestParcel());
      float result = reply.readFloat();
      reply.recycle();
      return result;
   }

   @Override
   public final void setDimensions(float width, float height) throws RemoteException {
      Parcel data = this.newRequestParcel();
      data.writeFloat(width);
      data.writeFloat(height);
      this.transactVoid(6, data);
   }

   @Override
   public final float getTransparency() throws RemoteException {
      Parcel reply = this.transactWithReply(18, this.newRequestParcel());
      float result = reply.readFloat();
      reply.recycle();
      return result;
   }

   @Override
   public final float getWidth() throws RemoteException {
      Parcel reply = this.transactWithReply(8, this.newRequestParcel());
      float result = reply.readFloat();
      reply.recycle();
      return result;
   }

   @Override
   public final void setOpacity(float opacity) throws RemoteException {
      Parcel data = this.newRequestParcel();
      data.writeFloat(opacity);
      this.transactVoid(13, data);
   }

   @Override
   public final float getZIndex() throws RemoteException {
      Parcel reply = this.transactWithReply(14, this.newRequestParcel());
      float result = reply.readFloat();
      reply.recycle();
      return result;
   }

   @Override
   public final int getFlags() throws RemoteException {
      Parcel reply = this.transactWithReply(20, this.newRequestParcel());
      int result = reply.readInt();
      reply.recycle();
      return result;
   }

   @Override
   public final float getRotation() throws RemoteException {
      Parcel reply = this.transactWithReply(7, this.newRequestParcel());
      float result = reply.readFloat();
      reply.recycle();
      return result;
   }

   @Override
   public final void setZIndex(float zIndex) throws RemoteException {
      Parcel data = this.newRequestParcel();
      data.writeFloat(zIndex);
      this.transactVoid(11, data);
   }

   @Override
   public final IObjectWrapper getImage() throws RemoteException {
      return ObjectWrapperUtil.asWrapper(this.transactWithReply(25, this.newRequestParcel()));
   }

   @Override
   public final LatLng getPosition() throws RemoteException {
      Parcel reply = this.transactWithReply(4, this.newRequestParcel());
      LatLng result = (LatLng)ParcelUtil.readParcelable(reply, LatLng.CREATOR);
      reply.recycle();
      return result;
   }

   @Override
   public final LatLngBounds getBounds() throws RemoteException {
      Parcel reply = this.transactWithReply(10, this.newRequestParcel());
      LatLngBounds result = (LatLngBounds)ParcelUtil.readParcelable(reply, LatLngBounds.CREATOR);
      reply.recycle();
      return result;
   }

   @Override
   public final String getId() throws RemoteException {
      Parcel reply = this.transactWithReply(2, this.newRequestParcel());
      String result = reply.readString();
      reply.recycle();
      return result;
   }

   @Override
   public final void remove() throws RemoteException {
      this.transactVoid(1, this.newRequestParcel());
   }
}
