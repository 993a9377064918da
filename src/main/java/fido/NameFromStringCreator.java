/*
 * Turns a parcel string into a NameKind through NameKind.fromString, with no object header around
 * it.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

public final class NameFromStringCreator implements Parcelable.Creator {
   public NameFromStringCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      String value = parcel.readString();

      try {
         return NameKind.fromString(value);
      } catch (UnsupportedNameException e) {
         // An unsupported string stops the read with a RuntimeException that wraps
         // UnsupportedNameException.
         throw new RuntimeException(e);
      }
   }

   @Override
   public final Object[] newArray(int size) {
      return new NameKind[size];
   }

   public NameFromStringCreator(int i) {
   }
}
