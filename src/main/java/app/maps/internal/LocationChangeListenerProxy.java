/*
 * Remote end of a location listener. Each onLocationChanged call writes the Location as a
 * parcelable and sends transaction 2 without reading any reply value.
 */
package app.maps.internal;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.ipc.ParcelUtil;
import app.maps.ipc.RemoteProxy;

public final class LocationChangeListenerProxy extends RemoteProxy implements LocationChangeListener {
   /**
    * Wraps a binder that the serving stub does not own locally; LocationSourceStub creates this
    * when queryLocalInterface finds nothing.
    */
   public LocationChangeListenerProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.internal.IOnLocationChangeListener");
   }

   @Override
   public final void onLocationChanged(Location location) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeParcelable(data, location);
      transactVoid(2, data);
   }
}
