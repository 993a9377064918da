package fido;

import androidx.annotation.NonNull;

/**
 * String values of the attestation conveyance preference.
 */
public @interface AttestationConveyancePreference2 {
    /**
     * String constants, each the exact lowercase token as written.
     */
    @NonNull String NONE = "none";

    @NonNull String INDIRECT = "indirect";

    @NonNull String DIRECT = "direct";
}
