/*
 * Empty SignatureVerifier; the int constructor ignores its argument.
 */
package app.signature;

public final class DefaultSignatureVerifier implements SignatureVerifier {
    public DefaultSignatureVerifier() {
    }

    public DefaultSignatureVerifier(int i) {
    }
}
