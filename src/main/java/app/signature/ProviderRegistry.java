/*
 * One-time registry for the process's SignatureVerifierProvider. It can be set only once, and the
 * first read installs a DefaultVerifierProvider if nothing was set.
 */
package app.signature;

import androidx.annotation.GuardedBy;

public final class ProviderRegistry {
    @GuardedBy("Loader.class")
    public static SignatureVerifierProvider provider;

    public static synchronized void setProvider(SignatureVerifierProvider signatureVerifierProvider) {
        if (provider != null) {
            throw new IllegalStateException("Redundantly setting SignatureVerificationConfiguration");
        }
        provider = signatureVerifierProvider;
    }

    public static SignatureVerifierProvider currentProvider() {
        return getOrCreateProvider();
    }

    // Installs the default provider on first access
    public static synchronized SignatureVerifierProvider getOrCreateProvider() {
        // Once this default is installed, any later setProvider throws, so a custom provider must
        // be registered before the first read.
        if (provider == null) {
            setProvider(new DefaultVerifierProvider(0));
        }
        return provider;
    }
}
