/*
 * Reads a PrfOutputs from a SafeParcel. Field 1 supplies the flag, field 2 supplies the byte array
 * and any other id is skipped. After checking that the read ended at the object's end, it passes
 * both values to the PrfOutputs constructor.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class PrfOutputsCreator implements Parcelable.Creator<PrfOutputs> {
   public PrfOutputsCreator() {
   }

   @Override
   public final PrfOutputs createFromParcel(Parcel parcel) {
      byte[] outputs = null;
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Absent fields keep these starting values, so a parcel with neither field yields supported
      // false and null outputs.
      boolean supported = false;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char fieldId = (char)header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               SafeParcelReader.skipUnknownField(parcel, header);
            } else {
               outputs = SafeParcelReader.createByteArray(parcel, header);
            }
         } else {
            supported = SafeParcelReader.readBoolean(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new PrfOutputs(supported, outputs);
   }

   @Override
   public final PrfOutputs[] newArray(int size) {
      return new PrfOutputs[size];
   }

   // The argument is ignored.
   public PrfOutputsCreator(int ignored) {
   }
}
