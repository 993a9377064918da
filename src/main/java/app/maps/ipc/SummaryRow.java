/*
 * Client proxy for the tile provider interface. It sends x, y and zoom under code 1, then rebuilds
 * the tile from the reply with Tile.CREATOR and recycles the reply.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.map.Tile;

public final class SummaryRow extends RemoteProxy implements ScreenEffect {
   public SummaryRow(IBinder binder) {
      super(binder, "com.google.android.gms.maps.model.internal.ITileProviderDelegate");
   }

   @Override
   public final Tile getTile(int x, int y, int zoom) throws RemoteException {
      Parcel parcel = this.newRequestParcel();
      // The write order must match the x, y, zoom reads in ActionFlags.dispatchTransaction.
      parcel.writeInt(x);
      parcel.writeInt(y);
      parcel.writeInt(zoom);
      parcel = this.transactWithReply(1, parcel);
      Tile tile = (Tile)ParcelUtil.readParcelable(parcel, Tile.CREATOR);
      parcel.recycle();
      return tile;
   }
}
