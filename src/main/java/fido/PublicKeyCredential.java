/*
 * Represents a credential result holding an id, a type, raw id bytes, exactly one of three
 * responses (register, sign or error), optional extension outputs and an optional attachment
 * string. Instances come from the Builder, which sorts a single response into its slot by runtime
 * type, or from bytes through deserialize, which runs CREATOR over a SafeParcel. serialize and
 * writeToParcel produce that form with field ids 1 to 8. The constructor enforces the one-response
 * rule, so getResponse can return whichever slot is filled. Equality and hashing cover all eight
 * fields, with raw ids compared by content.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import annotation.Nullable2;
import app.signin.ObjectUtils;
import app.signin.Preconditions;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelable;
import safeparcel.SafeParcelableSerializer;
import safeparcel.SafeParcelWriter;

@SafeParcelable.Class(
   creator = "PublicKeyCredentialCreator"
)
public class PublicKeyCredential extends AbstractSafeParcelable {
   @NonNull
   public static final Parcelable.Creator<PublicKeyCredential> CREATOR;

   static {
      // deserialize relies on this creator to read back the field ids that writeToParcel writes.
      CREATOR = new PublicKeyCredentialParcelCreator(0);
   }

   @NonNull
   @SafeParcelable.Field(
      getter = "getId",
      id = 1
   )
   public final String id;
   @NonNull
   @SafeParcelable.Field(
      getter = "getType",
      id = 2
   )
   public final String type;
   @NonNull
   @SafeParcelable.Field(
      getter = "getRawId",
      id = 3
   )
   public final byte[] rawId;
   /**
    * Exactly one of registerResponse, signResponse and errorResponse is non-null, as the
    * constructor requires.
    */
   @Nullable2
   @SafeParcelable.Field(
      getter = "getRegisterResponse",
      id = 4
   )
   public final AuthenticatorAttestationResponse registerResponse;
   @Nullable2
   @SafeParcelable.Field(
      getter = "getSignResponse",
      id = 5
   )
   public final AuthenticatorAssertionResponse signResponse;
   @Nullable2
   @SafeParcelable.Field(
      getter = "getErrorResponse",
      id = 6
   )
   public final AuthenticatorErrorResponse errorResponse;
   @Nullable2
   @SafeParcelable.Field(
      getter = "getClientExtensionResults",
      id = 7
   )
   public final AuthenticationExtensionsClientOutputs clientExtensionResults;
   /**
    * May be null; the Builder leaves it null unless setAuthenticatorAttachment is called.
    */
   @Nullable2
   @SafeParcelable.Field(
      getter = "getAuthenticatorAttachment",
      id = 8
   )
   public final String authenticatorAttachment;

   @SafeParcelable.Constructor
   public PublicKeyCredential(@NonNull @SafeParcelable.Param(id = 1) String id, @NonNull @SafeParcelable.Param(id = 2) String type, @NonNull @SafeParcelable.Param(id = 3) byte[] rawId, @Nullable2 @SafeParcelable.Param(id = 4) AuthenticatorAttestationResponse registerResponse, @Nullable2 @SafeParcelable.Param(id = 5) AuthenticatorAssertionResponse signResponse, @Nullable2 @SafeParcelable.Param(id = 6) AuthenticatorErrorResponse errorResponse, @Nullable2 @SafeParcelable.Param(id = 7) AuthenticationExtensionsClientOutputs clientExtensionResults, @Nullable2 @SafeParcelable.Param(id = 8) String authenticatorAttachment) {
      // Exactly one of the three responses must be set.
      boolean exactlyOneResponse;
      // The outer test is false when only registerResponse or only signResponse is set, which
      // gives true; otherwise the inner test accepts only errorResponse set alone. For example,
      // sign alone passes, while register plus sign, or none of the three, gives false.
      if ((registerResponse == null || signResponse != null || errorResponse != null) && (registerResponse != null || signResponse == null || errorResponse != null)) {
         if (registerResponse == null && signResponse == null && errorResponse != null) {
            exactlyOneResponse = true;
         } else {
            exactlyOneResponse = false;
         }
      } else {
         exactlyOneResponse = true;
      }

      Preconditions.checkArgument(exactlyOneResponse);
      // Only the responses are checked; id, type, rawId and the remaining fields are stored as
      // given.
      this.id = id;
      this.type = type;
      this.rawId = rawId;
      this.registerResponse = registerResponse;
      this.signResponse = signResponse;
      this.errorResponse = errorResponse;
      this.clientExtensionResults = clientExtensionResults;
      this.authenticatorAttachment = authenticatorAttachment;
   }

   @NonNull
   public static PublicKeyCredential deserialize(@NonNull byte[] bytes) {
      // Reverses serialize: the bytes are read back as a SafeParcel through CREATOR.
      return SafeParcelableSerializer.deserializeFromBytes(bytes, CREATOR);
   }

   @NonNull
   public String getId() {
      return this.id;
   }

   @NonNull
   public byte[] getRawId() {
      // Returns the stored array itself, so a caller who changes it also changes what equals and
      // hashCode see for this credential.
      return this.rawId;
   }

   @NonNull
   public AuthenticatorResponse getResponse() {
      // Checks register, then sign, then error, and returns the first one that is set.
      AuthenticatorAttestationResponse registerResponse = this.registerResponse;
      if (registerResponse != null) {
         return registerResponse;
      } else {
         AuthenticatorAssertionResponse signResponse = this.signResponse;
         if (signResponse != null) {
            return signResponse;
         } else {
            AuthenticatorErrorResponse errorResponse = this.errorResponse;
            if (errorResponse != null) {
               return errorResponse;
            } else {
               // Reached only when none of the three responses is set.
               throw new IllegalStateException("No response set.");
            }
         }
      }
   }

   @NonNull
   public String getType() {
      return this.type;
   }

   @Override
   public boolean equals(@Nullable2 Object o) {
      if (!(o instanceof PublicKeyCredential)) {
         return false;
      } else {
         PublicKeyCredential other = (PublicKeyCredential)o;
         // rawId is compared by content and the other fields with ObjectUtils.equal, so two
         // credentials built from separate but equal byte arrays are equal.
         if (ObjectUtils.equal(this.id, other.id) && ObjectUtils.equal(this.type, other.type) && Arrays.equals(this.rawId, other.rawId) && ObjectUtils.equal(this.registerResponse, other.registerResponse) && ObjectUtils.equal(this.signResponse, other.signResponse) && ObjectUtils.equal(this.errorResponse, other.errorResponse) && ObjectUtils.equal(this.clientExtensionResults, other.clientExtensionResults) && ObjectUtils.equal(this.authenticatorAttachment, other.authenticatorAttachment)) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public int hashCode() {
      // The value order differs from equals, with signResponse before registerResponse; rawId is
      // hashed by content to stay consistent with Arrays.equals.
      Object[] values = new Object[]{this.id, this.type, Arrays.hashCode(this.rawId), this.signResponse, this.registerResponse, this.errorResponse, this.clientExtensionResults, this.authenticatorAttachment};
      return Arrays.hashCode(values);
   }

   @NonNull
   public byte[] serialize() {
      // Produces the byte form that deserialize reads, using writeToParcel below.
      return SafeParcelableSerializer.serializeToBytes(this);
   }

   @Override
   public void writeToParcel(@NonNull Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
      SafeParcelWriter.writeString(parcel, 1, this.getId(), false);
      SafeParcelWriter.writeString(parcel, 2, this.getType(), false);
      SafeParcelWriter.writeByteArray(parcel, 3, this.getRawId(), false);
      // Each response slot is written under its own id (4, 5 or 6), so the reader can tell which
      // response type is present from the id alone.
      SafeParcelWriter.writeParcelable(parcel, 4, this.registerResponse, flags, false);
      SafeParcelWriter.writeParcelable(parcel, 5, this.signResponse, flags, false);
      SafeParcelWriter.writeParcelable(parcel, 6, this.errorResponse, flags, false);
      SafeParcelWriter.writeParcelable(parcel, 7, this.getClientExtensionResults(), flags, false);
      SafeParcelWriter.writeString(parcel, 8, this.getAuthenticatorAttachment(), false);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }

   @Nullable2
   public String getAuthenticatorAttachment() {
      return this.authenticatorAttachment;
   }

   @Nullable2
   public AuthenticationExtensionsClientOutputs getClientExtensionResults() {
      return this.clientExtensionResults;
   }

   /**
    * Collects the parts of a credential before the constructor's check is applied. build fixes the
    * type to PUBLIC_KEY's value and places the single response by its runtime type. No setter
    * checks its input, and build passes unset fields on as null.
    */
   public static class Builder {
      public String id;
      public byte[] rawId;
      /**
       * Holds any AuthenticatorResponse; build decides which constructor slot it fills.
       */
      public AuthenticatorResponse response;
      public AuthenticationExtensionsClientOutputs clientExtensionResults;
      public String authenticatorAttachment;

      @NonNull
      public PublicKeyCredential build() {
         AuthenticatorAttestationResponse registerResponse = null;
         String id = this.id;
         // The type cannot be set on the Builder; it always comes from
         // PublicKeyCredentialType.PUBLIC_KEY.
         String type = PublicKeyCredentialType.PUBLIC_KEY.value;
         byte[] rawId = this.rawId;
         AuthenticatorResponse response = this.response;
         AuthenticatorAssertionResponse signResponse;
         // The response goes to the slot whose type it matches. A null response, or one matching
         // none of the three types, leaves all slots null, which the constructor's check rejects.
         if (response instanceof AuthenticatorAttestationResponse) {
            registerResponse = (AuthenticatorAttestationResponse)response;
         }

         if (this.response instanceof AuthenticatorAssertionResponse) {
            signResponse = (AuthenticatorAssertionResponse)this.response;
         } else {
            signResponse = null;
         }

         AuthenticatorErrorResponse errorResponse;
         if (this.response instanceof AuthenticatorErrorResponse) {
            errorResponse = (AuthenticatorErrorResponse)this.response;
         } else {
            errorResponse = null;
         }

         return new PublicKeyCredential(id, type, rawId, registerResponse, signResponse, errorResponse, this.clientExtensionResults, this.authenticatorAttachment);
      }

      @NonNull
      public Builder setClientExtensionResults(@Nullable2 AuthenticationExtensionsClientOutputs clientExtensionResults) {
         this.clientExtensionResults = clientExtensionResults;
         return this;
      }

      @NonNull
      public Builder setAuthenticatorAttachment(@NonNull String authenticatorAttachment) {
         this.authenticatorAttachment = authenticatorAttachment;
         return this;
      }

      @NonNull
      public Builder setId(@NonNull String id) {
         this.id = id;
         return this;
      }

      @NonNull
      public Builder setRawId(@NonNull byte[] rawId) {
         this.rawId = rawId;
         return this;
      }

      @NonNull
      public Builder setResponse(@NonNull AuthenticatorResponse response) {
         // Replaces any earlier response, so build uses only the last one set.
         this.response = response;
         return this;
      }
   }
}
