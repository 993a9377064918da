/*
 * Carries a supported flag and an optional byte array of results, written to a SafeParcel as field
 * 1 and field 2. PrfOutputsCreator reads the two ids back into the same constructor. Equality and
 * hashing use the flag and the array contents.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import annotation.Nullable2;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelable;
import safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "AuthenticationExtensionsPrfOutputsCreator")
public final class PrfOutputs extends AbstractSafeParcelable {
   public static final Parcelable.Creator<PrfOutputs> CREATOR;

   static {
      CREATOR = new PrfOutputsCreator(0);
   }

   @SafeParcelable.Field(
      getter = "getSupported",
      id = 1
   )
   public final boolean supported;
   /**
    * May be null; equals and hashCode still work because Arrays.equals and Arrays.hashCode accept
    * null arrays, and a null array hashes to 0.
    */
   @Nullable2
   @SafeParcelable.Field(
      getter = "getOutputs",
      id = 2
   )
   public final byte[] results;

   @SafeParcelable.Constructor
   public PrfOutputs(@NonNull @SafeParcelable.Param(id = 1) boolean supported, @Nullable2 @SafeParcelable.Param(id = 2) byte[] results) {
      this.supported = supported;
      this.results = results;
   }

   @Override
   public final boolean equals(@Nullable2 Object o) {
      if (!(o instanceof PrfOutputs)) {
         return false;
      } else {
         PrfOutputs other = (PrfOutputs)o;
         boolean ownSupported = this.supported;
         // o is reused to hold this.results and cast back to byte[] below; the arrays are compared
         // only when the flags match.
         o = this.results;
         boolean equal = false;
         if (ownSupported == other.supported) {
            equal = Arrays.equals((byte[])o, other.results);
         }

         return equal;
      }
   }

   @Override
   public final int hashCode() {
      // The flag contributes Boolean's hash and the results their content hash, so equal contents
      // in separate arrays give the same value.
      Object[] values = new Object[]{this.supported, Arrays.hashCode(this.results)};
      return Arrays.hashCode(values);
   }

   @Override
   public final void writeToParcel(@NonNull Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
      // The boolean is written as a four-byte int.
      int supportedValue = this.supported ? 1 : 0;
      // The header names field 1 with a 4-byte payload, matching the int written next, which the
      // reader turns back into a boolean.
      SafeParcelWriter.writeHeader(parcel, 1, 4);
      parcel.writeInt(supportedValue);
      SafeParcelWriter.writeByteArray(parcel, 2, this.results, false);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
