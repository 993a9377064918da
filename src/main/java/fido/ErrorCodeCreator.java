/*
 * Reads an ErrorCode from a parcel as a bare int with no object header and converts it through
 * ErrorCode.fromInt.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

public final class ErrorCodeCreator implements Parcelable.Creator {
   public ErrorCodeCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int code = parcel.readInt();

      try {
         return ErrorCode.fromInt(code);
      } catch (ErrorCode.InvalidErrorCodeException e) {
         // An unknown int becomes an IllegalArgumentException, the same way the
         // AuthenticatorErrorResponse constructor reports it.
         throw new IllegalArgumentException(e);
      }
   }

   @Override
   public final Object[] newArray(int size) {
      return new ErrorCode[size];
   }

   public ErrorCodeCreator(int i) {
   }
}
