/*
 * Reads a CameraPosition from a safe-parcel object. It takes the object's end offset from the
 * header and loops over field headers up to that offset, filling the target, zoom, tilt and
 * bearing by field id. It builds the result once the end is confirmed. Fields missing from the
 * parcel stay null or 0.
 */
package app.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Creates CameraPosition instances from parcels. */
public final class CameraPositionCreator implements Parcelable.Creator {
  public CameraPositionCreator() {}

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    float zoom = 0.0F;
    float tilt = 0.0F;
    float bearing = 0.0F;
    LatLng target = null;
    while(parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The char cast keeps the low 16 bits as the field id, so header 0x00040005 gives id 5, read
      // as the bearing.
      char fieldId = (char)header;
      if (fieldId != 2) {
        if (fieldId != 3) {
          if (fieldId != 4) {
            if (fieldId != 5) {
               // Ids other than 2 to 5 are skipped, and a repeated id overwrites the earlier
               // value.
               SafeParcelReader.skipUnknownField(parcel, header);
            } else {
               bearing = SafeParcelReader.readFloat(parcel, header);
            }
          } else {
            tilt = SafeParcelReader.readFloat(parcel, header);
          }
        } else {
          zoom = SafeParcelReader.readFloat(parcel, header);
        }
      } else {
         target = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new CameraPosition(target, zoom, tilt, bearing);
  }

  @Override
  public final Object [] newArray(int size) {
    return new CameraPosition[size];
  }

  public CameraPositionCreator(int i) {}
}
