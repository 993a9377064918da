/*
 * Rebuilds an ExtensionList from a parcel. Field 1 is read as a typed list of ExtensionEntry items
 * through ExtensionEntry.CREATOR, and every other field is skipped.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import uk.ParcelReader;

public final class ExtensionListCreator implements Parcelable.Creator {
   public ExtensionListCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readObjectHeader(parcel);
      // Remains null when field 1 is missing, and that null is what the ExtensionList constructor
      // receives.
      ArrayList list = null;

      int header;
      while(parcel.dataPosition() < end) {
         header = parcel.readInt();
         // the low 16 bits of a field header hold the field id
         if ((char)header != 1) {
            ParcelReader.skipField(parcel, header);
         } else {
            // If field 1 occurs more than once, the list read last is the one kept.
            list = ParcelReader.readTypedList(parcel, header, ExtensionEntry.CREATOR);
         }
      }

      ParcelReader.ensureAtEnd(parcel, end);
      return new ExtensionList(list);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ExtensionList[size];
   }

   public ExtensionListCreator(int i) {
   }
}
