/*
 * Server-side binder stub for the tile provider interface. Transaction code 1 carries x, y and
 * zoom ints, which are passed to the subclass's getTile, and the tile is written back into the
 * reply. asInterface gives callers either the local object or a SummaryRow proxy around a remote
 * binder.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.map.Tile;

public abstract class ActionFlags extends RemoteStub implements ScreenEffect {
   public ActionFlags() {
      super("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
   }

   public static ScreenEffect asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
         // A same-process binder yields its own implementation, so calls go to it directly without
         // a parcel round trip.
         return (ScreenEffect)(localInterface instanceof ScreenEffect ? (ScreenEffect)localInterface : new SummaryRow(binder));
      }
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
         return false;
      } else {
         // Reads follow the order x, y, zoom, matching the writes in SummaryRow.getTile.
         int x = data.readInt();
         int y = data.readInt();
         int zoom = data.readInt();
         ParcelUtil.assertFullyRead(data);
         Tile tile = this.getTile(x, y, zoom);
         // The no-exception marker goes before the tile, as the binder reply layout expects.
         reply.writeNoException();
         ParcelUtil.writeParcelableResult(reply, tile);
         return true;
      }
   }
}
