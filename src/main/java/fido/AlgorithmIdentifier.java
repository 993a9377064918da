package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import app.signin.Preconditions;
import util.Strings;

/**
 * Used to identify a cryptographic algorithm.
 *
 * @see CoseAlgorithm
 * @see CoseAlgorithm2
 */
public class AlgorithmIdentifier implements Parcelable {

  @NonNull public final CoseIdentifiable algorithm;

  /** Builds algorithm identifier from a COSE algorithm. */
  public AlgorithmIdentifier(@NonNull CoseIdentifiable algorithm) {
    Preconditions.checkNotNull(algorithm);
    this.algorithm = algorithm;
  }

  /** Builds algorithm identifier from raw COSE identifier. */
  @NonNull
  public static AlgorithmIdentifier fromCoseValue(int coseValue)
      throws UnsupportedAlgorithmException {
    // Order matters: the legacy RS1 value is checked first, then CoseAlgorithm, then
    // CoseAlgorithm2. A value present in both enums resolves to the CoseAlgorithm entry.
    CoseIdentifiable algorithm = null;
    if (coseValue == CoseAlgorithm.LEGACY_RS1.value) {
      // The legacy RS1 value is mapped onto RS1.
      algorithm = CoseAlgorithm.RS1;
    } else {
      for (CoseAlgorithm privateAlgorithm : CoseAlgorithm.values()) {
        if (privateAlgorithm.value == coseValue) {
          algorithm = privateAlgorithm;
          break;
        }
      }
      if (algorithm == null) {
        for (CoseAlgorithm2 publicAlgorithm : CoseAlgorithm2.values()) {
          if (publicAlgorithm.coseValue == coseValue) {
            algorithm = publicAlgorithm;
            break;
          }
        }
        if (algorithm == null) {
          // Reached only when neither enum holds the value. No default algorithm is substituted.
          throw new UnsupportedAlgorithmException(coseValue);
        }
      }
    }
    return new AlgorithmIdentifier(algorithm);
  }

  /** Returns COSE value of algorithm identifier. */
  public int getCoseValue() {
    return algorithm.getCoseValue();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(@NonNull Object o) {
    if (o instanceof AlgorithmIdentifier) {
      AlgorithmIdentifier other = (AlgorithmIdentifier) o;
      // Equality compares COSE values only, so entries from the two enums with the same value
      // count as equal.
      return algorithm.getCoseValue() == other.algorithm.getCoseValue();
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {algorithm.getCoseValue()});
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // Only the integer COSE value is written, so which enum the algorithm came from is not kept in
    // the parcel.
    dest.writeInt(algorithm.getCoseValue());
  }

  /** Exception that indicates an unsupported algorithm. */
  public static class UnsupportedAlgorithmException extends Exception {
    /** Creates unsupported algorithm exception from COSE algorithm identifier value. */
    public UnsupportedAlgorithmException(int coseValue) {
      super(Strings.concat("Algorithm with COSE value ", coseValue, " not supported"));
    }
  }

  @NonNull
  public static final Parcelable.Creator<AlgorithmIdentifier> CREATOR =
      new AlgorithmIdentifierCreator(0);
}
