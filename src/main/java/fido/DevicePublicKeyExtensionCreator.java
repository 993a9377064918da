/*
 * Rebuilds a DevicePublicKeyExtension from a parcel by scanning the fields inside one object
 * header and keeping only field 1.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import uk.ParcelReader;

public final class DevicePublicKeyExtensionCreator implements Parcelable.Creator {
   public DevicePublicKeyExtensionCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readObjectHeader(parcel);
      // Stays false when field 1 is absent, so a parcel without it yields an extension with the
      // flag off.
      boolean devicePublicKey = false;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // the low 16 bits of a field header hold the field id
         if ((char)header != 1) {
            // Fields with any other id are stepped over using their header, so extra fields do not
            // stop the read.
            ParcelReader.skipField(parcel, header);
         } else {
            devicePublicKey = ParcelReader.readBoolean(parcel, header);
         }
      }

      ParcelReader.ensureAtEnd(parcel, end);
      return new DevicePublicKeyExtension(devicePublicKey);
   }

   @Override
   public final Object[] newArray(int size) {
      return new DevicePublicKeyExtension[size];
   }

   public DevicePublicKeyExtensionCreator(int i) {
   }
}
