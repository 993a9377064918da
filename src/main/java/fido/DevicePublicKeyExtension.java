/*
 * Wraps a single boolean flag for the device public key extension and writes it to a parcel as
 * field 1, which DevicePublicKeyExtensionCreator reads back. Equality and hashing depend on that
 * flag alone.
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

@SafeParcelSpec.Class(creator = "DevicePublicKeyExtensionCreator")
public final class DevicePublicKeyExtension extends SafeParcelableBase {
   public static final Parcelable.Creator<DevicePublicKeyExtension> CREATOR = new DevicePublicKeyExtensionCreator(0);
   @SafeParcelSpec.Field(getter = "getDevicePublicKey",id = 1)
   @NonNull
   public final boolean devicePublicKey;

   @SafeParcelSpec.Constructor
   public DevicePublicKeyExtension(@SafeParcelSpec.Param(id = 1) @NonNull boolean devicePublicKey) {
      // The field is a primitive, so it can never be null, and the value is stored as given.
      this.devicePublicKey = Boolean.valueOf(devicePublicKey);
   }

   @Override
   public final boolean equals(@Nullable Object other) {
      if (!(other instanceof DevicePublicKeyExtension)) {
         return false;
      } else {
         DevicePublicKeyExtension other2 = (DevicePublicKeyExtension)other;
         return this.devicePublicKey == other2.devicePublicKey;
      }
   }

   @Override
   public final int hashCode() {
      // Two instances with the same flag yield the same hash, matching equals.
      return Arrays.hashCode(new Object[]{Boolean.valueOf(this.devicePublicKey)});
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
      boolean value = this.devicePublicKey;
      ParcelWriter.writeHeader(parcel, 1, 4);
      // The boolean travels as an int, 1 for true and 0 for false, after a header for field id 1.
      parcel.writeInt(value ? 1 : 0);
      ParcelWriter.finishObjectHeader(parcel, headerStart);
   }
}
