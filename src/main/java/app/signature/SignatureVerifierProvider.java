/*
 * Single-method interface producing a SignatureVerifier, with the result declared non-null.
 */
package app.signature;

import androidx.annotation.NonNull;

import androidx.annotation.Keep;
import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
@Keep
public interface SignatureVerifierProvider {
    @NonNull
    SignatureVerifier createVerifier();
}
