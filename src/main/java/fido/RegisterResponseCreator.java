/*
 * Rebuilds an AuthenticatorAttestationResponse from a SafeParcel. It takes byte arrays from field
 * ids 2, 3 and 4 and a string array from id 5, and skips other ids. After the end check, it passes
 * the four values to the constructor in id order. Absent fields stay null, and a repeated id keeps
 * its last value.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class RegisterResponseCreator implements Parcelable.Creator<AuthenticatorAttestationResponse> {
   public RegisterResponseCreator() {
   }

   @Override
   public final AuthenticatorAttestationResponse createFromParcel(Parcel parcel) {
      String[] field5 = null;
      byte[] field2 = null;
      byte[] field3 = null;
      byte[] field4 = null;
      int end = SafeParcelReader.validateObjectHeader(parcel);

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The cast keeps the low 16 bits of the header, which carry the field id; the readers and
         // skipUnknownField use the full header to find the field's size.
         char fieldId = (char)header;
         if (fieldId != 2) {
            if (fieldId != 3) {
               if (fieldId != 4) {
                  if (fieldId != 5) {
                     SafeParcelReader.skipUnknownField(parcel, header);
                  } else {
                     field5 = SafeParcelReader.createStringArray(parcel, header);
                  }
               } else {
                  field4 = SafeParcelReader.createByteArray(parcel, header);
               }
            } else {
               field3 = SafeParcelReader.createByteArray(parcel, header);
            }
         } else {
            field2 = SafeParcelReader.createByteArray(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      // Arguments follow ids 2 to 5; the first three share the type byte[], so swapping them would
      // still compile.
      return new AuthenticatorAttestationResponse(field2, field3, field4, field5);
   }

   @Override
   public final AuthenticatorAttestationResponse[] newArray(int size) {
      return new AuthenticatorAttestationResponse[size];
   }

   // The argument is ignored.
   public RegisterResponseCreator(int ignored) {
   }
}
