/*
 * Holds the uvm boolean for the user verification method extension and writes it to a parcel as
 * field 1, which UserVerificationMethodExtensionCreator reads back. equals and hashCode depend
 * only on that flag.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import m.Nullable;
import uk.ParcelWriter;
import uk.SafeParcelSpec;
import uk.SafeParcelableBase;

@SafeParcelSpec.Class(creator = "UserVerificationMethodExtensionCreator")
public class UserVerificationMethodExtension extends SafeParcelableBase {
   @NonNull
   public static final Parcelable.Creator<UserVerificationMethodExtension> CREATOR = new UserVerificationMethodExtensionCreator(0);
   @SafeParcelSpec.Field(getter = "getUvm",id = 1)
   @NonNull
   public final boolean uvm;

   @SafeParcelSpec.Constructor
   public UserVerificationMethodExtension(@SafeParcelSpec.Param(id = 1) @NonNull boolean uvm) {
      this.uvm = uvm;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (!(other instanceof UserVerificationMethodExtension)) {
         return false;
      } else {
         UserVerificationMethodExtension other2 = (UserVerificationMethodExtension)other;
         return this.uvm == other2.uvm;
      }
   }

   @Override
   public int hashCode() {
      // Boxes the flag into a one-element array so that equal flags hash alike.
      return Arrays.hashCode(new Object[]{Boolean.valueOf(this.uvm)});
   }

   /**
    * Supplies the value that writeToParcel sends and is the getter the field annotation names.
    */
   public boolean getUvm() {
      return this.uvm;
   }

   @Override
   public void writeToParcel(@NonNull Parcel dest, int flags) {
      int headerStart = ParcelWriter.beginObjectHeader(dest, 20293);
      boolean value = this.getUvm();
      ParcelWriter.writeHeader(dest, 1, 4);
      // Encodes the flag as the int 1 for true and 0 for false, behind a header for id 1.
      dest.writeInt(value ? 1 : 0);
      ParcelWriter.finishObjectHeader(dest, headerStart);
   }
}
