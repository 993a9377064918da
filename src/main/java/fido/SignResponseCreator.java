/*
 * Rebuilds an AuthenticatorAssertionResponse from a SafeParcel by reading byte arrays for field
 * ids 2 through 6 and skipping every other id, including 1. After confirming that the read ended
 * at the object's end, it passes the five arrays to the constructor in id order. Any field not
 * present reaches the constructor as null.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class SignResponseCreator implements Parcelable.Creator<AuthenticatorAssertionResponse> {
   public SignResponseCreator() {
   }

   @Override
   public final AuthenticatorAssertionResponse createFromParcel(Parcel parcel) {
      byte[] field2 = null;
      byte[] field3 = null;
      byte[] field4 = null;
      byte[] field5 = null;
      byte[] field6 = null;
      int end = SafeParcelReader.validateObjectHeader(parcel);

      // Fields may arrive in any order because each header is matched by id; the end offset
      // returned by validateObjectHeader bounds the loop.
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char fieldId = (char)header;
         if (fieldId != 2) {
            if (fieldId != 3) {
               if (fieldId != 4) {
                  if (fieldId != 5) {
                     if (fieldId != 6) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                     } else {
                        field6 = SafeParcelReader.createByteArray(parcel, header);
                     }
                  } else {
                     field5 = SafeParcelReader.createByteArray(parcel, header);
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
      // The argument order must follow ids 2 to 6, because all five locals share the type byte[]
      // and a swap would compile without error.
      return new AuthenticatorAssertionResponse(field2, field3, field4, field5, field6);
   }

   @Override
   public final AuthenticatorAssertionResponse[] newArray(int size) {
      return new AuthenticatorAssertionResponse[size];
   }

   // The argument is ignored.
   public SignResponseCreator(int ignored) {
   }
}
