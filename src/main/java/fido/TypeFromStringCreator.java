/*
 * Turns a parcel string into a TokenBinding.Type through Type.fromString; the value is read with
 * no object header.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

public final class TypeFromStringCreator implements Parcelable.Creator {
   public TypeFromStringCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      String value = parcel.readString();

      try {
         return TokenBinding.Type.fromString(value);
      } catch (TokenBinding.UnsupportedTypeException e) {
         // An unsupported string ends the read with a RuntimeException wrapping
         // UnsupportedTypeException.
         throw new RuntimeException(e);
      }
   }

   @Override
   public final Object[] newArray(int size) {
      return new TokenBinding.Type[size];
   }

   public TypeFromStringCreator(int i) {
   }
}
