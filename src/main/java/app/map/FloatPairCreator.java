/*
 * Reads a StreetViewPanoramaOrientation from a safe-parcel object by looping over field headers up
 * to the end offset from the object header; id 2 gives the tilt, id 3 the bearing, and other ids
 * are skipped.
 */
package app.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Creates StreetViewPanoramaOrientation instances from parcels. */
public final class FloatPairCreator implements Parcelable.Creator {
  public FloatPairCreator() {}

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    float tilt = 0.0F;
    float bearing = 0.0F;
    while(parcel.dataPosition() < end) {
      int header = parcel.readInt();
      char fieldId = (char)header;
      if (fieldId != 2) {
        if (fieldId != 3) {
           SafeParcelReader.skipUnknownField(parcel, header);
        } else {
           bearing = SafeParcelReader.readFloat(parcel, header);
        }
      } else {
         tilt = SafeParcelReader.readFloat(parcel, header);
      }
    }
    // Confirms the loop stopped exactly at the object's end before building the result; either
    // angle defaults to 0 if absent.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new StreetViewPanoramaOrientation(tilt, bearing);
  }

  @Override
  public final Object [] newArray(int size) {
    return new StreetViewPanoramaOrientation[size];
  }

  public FloatPairCreator(int i) {}
}
