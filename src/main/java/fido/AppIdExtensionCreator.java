/*
 * Rebuilds a GoogleTunnelServerIdExtension from a SafeParcel. It reads the object header to learn
 * where the object ends, then reads one field header at a time, keeps the string stored under
 * field id 1 and skips every other id. It then checks that the read stopped exactly at that end
 * and passes the string to the constructor, or null if field 1 never appeared.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AppIdExtensionCreator implements Parcelable.Creator<GoogleTunnelServerIdExtension> {
   public AppIdExtensionCreator() {
   }

   @Override
   public final GoogleTunnelServerIdExtension createFromParcel(Parcel parcel) {
      String value = null;
      int end = SafeParcelReader.validateObjectHeader(parcel);

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The cast keeps only the low 16 bits of the header, which carry the field id, while the
         // reader calls use the full header to find the field's size.
         if ((char)header != 1) {
            SafeParcelReader.skipUnknownField(parcel, header);
         } else {
            // If field 1 occurs twice, the later value replaces the earlier one.
            value = SafeParcelReader.createString(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new GoogleTunnelServerIdExtension(value);
   }

   @Override
   public final GoogleTunnelServerIdExtension[] newArray(int size) {
      return new GoogleTunnelServerIdExtension[size];
   }

   // The argument is ignored.
   public AppIdExtensionCreator(int ignored) {
   }
}
