/*
 * Abstract base whose subclasses supply a challenge, an optional timeout, score, attestation
 * preference and authentication extensions. serialize passes the subclass instance to
 * ParcelUtils.marshall to produce bytes.
 */
package fido;

import androidx.annotation.NonNull;

import annotation.Nullable;
import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelUtils;

public abstract class ClientOutputBase extends AbstractSafeParcelable {

    public ClientOutputBase() {}

    @NonNull
    public byte[] serialize() {
        return ParcelUtils.marshall(this);
    }

    @Nullable
    public abstract Double getScore();

    @Nullable
    public abstract TokenBinding getAttestationPreference();

    @Nullable
    public abstract AuthenticationExtensions getAuthenticationExtensions();

    @NonNull
    public abstract byte[] getChallenge();

    @Nullable
    public abstract Integer getTimeoutSeconds();

    public ClientOutputBase(int i) {}
}
