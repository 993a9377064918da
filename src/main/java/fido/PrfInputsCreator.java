/*
 * Reads a PrfInputs back from a SafeParcel by keeping the byte-array-array under field id 1 and
 * skipping any other field. The result goes through the PrfInputs constructor, so a parcel without
 * field 1 reaches it as null and fails its non-null check.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class PrfInputsCreator implements Parcelable.Creator<PrfInputs> {
   public PrfInputsCreator() {
   }

   @Override
   public final PrfInputs createFromParcel(Parcel parcel) {
      byte[][] evaluationPoints = null;
      int end = SafeParcelReader.validateObjectHeader(parcel);

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         if ((char)header != 1) {
            SafeParcelReader.skipUnknownField(parcel, header);
         } else {
            evaluationPoints = SafeParcelReader.createByteArrayArray(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new PrfInputs(evaluationPoints);
   }

   @Override
   public final PrfInputs[] newArray(int size) {
      return new PrfInputs[size];
   }

   // The argument is ignored.
   public PrfInputsCreator(int ignored) {
   }
}
