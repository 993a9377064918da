/*
 * Holds PRF evaluation inputs as a flat array of byte-array pairs and checks their shape in the
 * constructor. It writes them to a SafeParcel as a single byte-array-array under field id 1.
 * PrfInputsCreator reads that field back and calls the same constructor, so parcelled data passes
 * the same checks. Equality and hashing look at array contents, not references.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import annotation.Nullable2;
import app.signin.Preconditions;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelable;
import safeparcel.SafeParcelWriter;

@SafeParcelable.Class(
   creator = "PrfExtensionCreator"
)
public final class PrfInputs extends AbstractSafeParcelable {
   public static final Parcelable.Creator<PrfInputs> CREATOR;

   static {
      CREATOR = new PrfInputsCreator(0);
   }

   @NonNull
   @SafeParcelable.Field(
      getter = "getEvaluationPoints",
      id = 1
   )
   public final byte[][] evaluationPoints;

   @SafeParcelable.Constructor
   public PrfInputs(@NonNull @SafeParcelable.Param(id = 1) byte[][] points) {
      // A null input fails the first check and an odd length fails the second; valid is reset to
      // true in between so the parity test starts fresh.
      boolean evenLength = true;
      boolean valid;
      if (points != null) {
         valid = true;
      } else {
         valid = false;
      }

      Preconditions.checkArgument(valid);
      valid = evenLength;
      // The points are walked in pairs, so the length must be even.
      if ((points.length & 1) != 0) {
         valid = false;
      }

      Preconditions.checkArgument(valid);

      // Each pair is (points[i], points[i+1]): the first slot may be null only in the first pair,
      // and the second slot must hold 32 or 64 bytes, so {null, 32 bytes, a, 64 bytes} passes
      // while {a, 16 bytes} fails.
      for(int i = 0; i < points.length; i += 2) {
         Preconditions.checkArgument(i == 0 || points[i] != null);
         Preconditions.checkArgument(points[i + 1] != null);
         int length = points[i + 1].length;
         Preconditions.checkArgument(length == 32 || length == 64);
      }

      this.evaluationPoints = points;
   }

   @Override
   public final boolean equals(@Nullable2 Object o) {
      if (!(o instanceof PrfInputs)) {
         return false;
      } else {
         PrfInputs other = (PrfInputs)o;
         return Arrays.deepEquals(this.evaluationPoints, other.evaluationPoints);
      }
   }

   @Override
   public final int hashCode() {
      byte[][] points = this.evaluationPoints;
      int length = points.length;
      int hash = 0;

      // Each entry adds 31 plus its content hash through XOR, so the order of entries does not
      // change the result, and arrays that are deepEquals still hash alike.
      for(int i = 0; i < length; i++) {
         hash ^= Arrays.deepHashCode(new Object[]{points[i]});
      }

      return hash;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      flags = SafeParcelWriter.beginObjectHeader(parcel, 20293);
      SafeParcelWriter.writeByteArrayArray(parcel, 1, this.evaluationPoints, false);
      SafeParcelWriter.finishObjectHeader(parcel, flags);
   }
}
