/*
 * Rebuilds a TokenBinding from a parcel. Field 2 becomes its first constructor argument, field 3
 * its second, and any other field is skipped.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import uk.ParcelReader;

public final class StringPairCreator implements Parcelable.Creator {
   public StringPairCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readObjectHeader(parcel);
      // Both stay null when their field is absent, and they are then passed to TokenBinding as
      // null.
      String first = null;
      String second = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // the low 16 bits of a field header hold the field id
         char fieldId = (char)header;
         // For example, a header whose low half is 3 fails this test, passes the next one and
         // fills second, while a low half of 2 fills first.
         if (fieldId != 2) {
            if (fieldId != 3) {
               ParcelReader.skipField(parcel, header);
            } else {
               second = ParcelReader.readString(parcel, header);
            }
         } else {
            first = ParcelReader.readString(parcel, header);
         }
      }

      ParcelReader.ensureAtEnd(parcel, end);
      return new TokenBinding(first, second);
   }

   @Override
   public final Object[] newArray(int size) {
      return new TokenBinding[size];
   }

   public StringPairCreator(int i) {
   }
}
