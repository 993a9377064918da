/*
 * Carries an authenticator error result made of an ErrorCode, an optional message and an internal
 * integer code, and moves it through parcels and byte arrays. The constructor turns the
 * parcel-level int into an ErrorCode, so every instance holds a code that ErrorCode.fromInt
 * accepted. writeToParcel writes that code back as an int through getErrorCodeAsInt. Bytes come in
 * through deserializeFromBytes, which uses CREATOR, and go out through serialize. getRawBytes is
 * not supported.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import am.ToStringBuilder;
import am.ToStringFactory;
import m.Nullable;
import app.signin.ObjectUtils;
import uk.ParcelWriter;
import uk.SafeParcelSerializer;
import uk.SafeParcelSpec;

@SafeParcelSpec.Class(creator = "AuthenticatorErrorResponseCreator")
@SafeParcelSpec.Version(1)
public class AuthenticatorErrorResponse extends AuthenticatorResponse {
   @NonNull
   public static final Parcelable.Creator<AuthenticatorErrorResponse> CREATOR = new AuthenticatorErrorResponseCreator(0);
   @SafeParcelSpec.Field(getter = "getErrorCodeAsInt",id = 2,type = "int")
   @NonNull
   public final ErrorCode errorCode;
   @Nullable
   @SafeParcelSpec.Field(getter = "getErrorMessage",id = 3)
   public final String errorMessage;
   @SafeParcelSpec.Field(defaultValue = "0",getter = "getInternalErrorCode",id = 4,type = "int")
   public final int internalErrorCode;

   /**
    * Converts the int with ErrorCode.fromInt before any field is set; an unknown code surfaces as
    * IllegalArgumentException wrapping InvalidErrorCodeException, so the constructor never returns
    * an object for it.
    */
   @SafeParcelSpec.Constructor
   public AuthenticatorErrorResponse(@SafeParcelSpec.Param(id = 2) @NonNull int errorCodeInt, @Nullable @SafeParcelSpec.Param(id = 3) String errorMessage, @SafeParcelSpec.Param(id = 4) int internalErrorCode) {
      super(0);
      try {
         this.errorCode = ErrorCode.fromInt(errorCodeInt);
         this.errorMessage = errorMessage;
         this.internalErrorCode = internalErrorCode;
      } catch (ErrorCode.InvalidErrorCodeException e) {
         throw new IllegalArgumentException(e);
      }
   }

   @NonNull
   public static AuthenticatorErrorResponse deserializeFromBytes(@NonNull byte[] serializedAuthenticatorErrorResponse) {
      return SafeParcelSerializer.fromBytes(serializedAuthenticatorErrorResponse, CREATOR);
   }

   @NonNull
   public ErrorCode getErrorCode() {
      return this.errorCode;
   }

   /**
    * Reverses the constructor's conversion by giving the numeric code held in the ErrorCode, which
    * writeToParcel sends as field 2.
    */
   public int getErrorCodeAsInt() {
      return this.errorCode.code;
   }

   @Nullable
   public String getErrorMessage() {
      return this.errorMessage;
   }

   @Override
   public boolean equals(@NonNull Object other) {
      if (!(other instanceof AuthenticatorErrorResponse)) {
         return false;
      } else {
         AuthenticatorErrorResponse other2 = (AuthenticatorErrorResponse)other;
         return ObjectUtils.equal(this.errorCode, other2.errorCode) && ObjectUtils.equal(this.errorMessage, other2.errorMessage) && ObjectUtils.equal(this.internalErrorCode, other2.internalErrorCode);
      }
   }

   @Override
   public int hashCode() {
      // Hashes the same three values that equals compares, keeping the two consistent; the int is
      // boxed into the array.
      return Arrays.hashCode(new Object[]{this.errorCode, this.errorMessage, this.internalErrorCode});
   }

   @Override
   @NonNull
   public String toString() {
      // The text shows the numeric error code, plus the message only when it is non-null;
      // internalErrorCode never appears.
      ToStringBuilder builder = ToStringFactory.of(this);
      builder.add("errorCode", this.errorCode.code);
      String message = this.errorMessage;
      if (message != null) {
         builder.addIfNonNull("errorMessage", message);
      }

      return builder.toString();
   }

   @Override
   @NonNull
   public byte[] getRawBytes() {
      // There is no raw byte form for this response, so every call throws
      // UnsupportedOperationException.
      throw new UnsupportedOperationException();
   }

   @Override
   public void writeToParcel(@NonNull Parcel dest, int flags) {
      // Fields are written in id order 2, 3, 4, each after its own header, and finishObjectHeader
      // is given the start position that beginObjectHeader returned.
      int headerStart = ParcelWriter.beginObjectHeader(dest, 20293);
      int value = this.getErrorCodeAsInt();
      ParcelWriter.writeHeader(dest, 2, 4);
      dest.writeInt(value);
      ParcelWriter.writeString(dest, 3, this.getErrorMessage(), false);
      value = this.internalErrorCode;
      ParcelWriter.writeHeader(dest, 4, 4);
      dest.writeInt(value);
      ParcelWriter.finishObjectHeader(dest, headerStart);
   }

   @Override
   @NonNull
   public byte[] serialize() {
      return SafeParcelSerializer.toBytes(this);
   }
}
