/*
 * Fallback provider that returns a new DefaultSignatureVerifier on each createVerifier call.
 */
package app.signature;

public final class DefaultVerifierProvider implements SignatureVerifierProvider {
    public DefaultVerifierProvider() {
    }

    @Override
    public final SignatureVerifier createVerifier() {
        return new DefaultSignatureVerifier(0);
    }

    public DefaultVerifierProvider(int i) {
    }
}
