/*
 * Abstract base for authenticator responses that requires each subclass to supply a raw byte form
 * and a serialized byte form on top of SafeParcelableBase.
 */
package fido;

import androidx.annotation.NonNull;

import uk.SafeParcelableBase;

public abstract class AuthenticatorResponse extends SafeParcelableBase {
   public AuthenticatorResponse() {
   }

   @NonNull
   public abstract byte[] getRawBytes();

   @NonNull
   public abstract byte[] serialize();

   public AuthenticatorResponse(int i) {
   }
}
