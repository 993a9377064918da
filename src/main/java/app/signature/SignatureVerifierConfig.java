/*
 * Exposes the provider captured when this class initializes. Loading this class first installs the
 * default and locks ProviderRegistry against later setProvider calls.
 */
package app.signature;

import androidx.annotation.NonNull;

import androidx.annotation.Keep;
import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
@Keep
public class SignatureVerifierConfig {
    public static final SignatureVerifierProvider provider = ProviderRegistry.getOrCreateProvider();

    public SignatureVerifierConfig() {
    }

    @NonNull
    public static SignatureVerifierProvider getProvider() {
        return provider;
    }
}
