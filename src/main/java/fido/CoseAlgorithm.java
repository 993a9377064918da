/*
 * Lists algorithms by the integer identifier each constant declares; getValue returns that
 * identifier for the CoseIdentifiable interface. LEGACY_RS1 is marked deprecated.
 */
package fido;

import androidx.annotation.NonNull;

public enum CoseAlgorithm implements CoseIdentifiable {
    @NonNull
    RS256(-257),
    @NonNull
    RS384(-258),
    @NonNull
    RS512(-259),
    @Deprecated
    @NonNull
    LEGACY_RS1(-262),
    @NonNull
    PS256(-37),
    @NonNull
    PS384(-38),
    @NonNull
    PS512(-39),
    @NonNull
    RS1(-65535);
    public final int value;

    private CoseAlgorithm(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
