package app.signature;

import androidx.annotation.NonNull;

import app.annotation.Keep;
import app.signin.SelectAllStationsQuery;

@SelectAllStationsQuery
@Keep
public interface SignatureVerifierProvider {
    /**
     * Implementations must return a non-null verifier, as annotated
     */
    @NonNull
    SignatureVerifier createVerifier();
}
