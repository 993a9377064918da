/*
 * Lists COSE algorithm constants with their integer identifiers; AlgorithmIdentifier.fromCoseValue
 * searches these only when no CoseAlgorithm value matches.
 */
package fido;

import androidx.annotation.NonNull;

/**
 * COSE algorithm identifiers.
 */
public enum CoseAlgorithm2 implements CoseIdentifiable {
  @NonNull
  ED256(-260),
  @NonNull
  ED512(-261),
  @NonNull
  ED25519(-8),
  @NonNull
  ES256(-7),
  @NonNull
  ES384(-35),
  @NonNull
  ES512(-36);

  public final int coseValue;

  CoseAlgorithm2(int coseValue) {
    this.coseValue = coseValue;
  }

  @Override
  public int getCoseValue() {
    return coseValue;
  }
}
