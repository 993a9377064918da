package authorization;

import java.util.Arrays;

import annotations.Nullable2;

/** Class representing the class of options for a particular API. */
public final class NoOptions implements com.google.android.gms.common.api.a_2.d_2.f_2 {
  /** Constructs an instance. */
  public NoOptions() {}

  /**
   * Equality check
   *
   * @param obj Object to check against
   * @return True if the other object is also a {@link NoOptions}.
   */
  @Override
  public final boolean equals(@Nullable2 Object obj) {
    return obj instanceof NoOptions;
  }

  /** Returns the class hash code. */
  @Override
  public final int hashCode() {
    // Hashes the class object, so every instance gets the same hash, as equals requires for
    // instances that all compare equal.
    return Arrays.hashCode(new Object[] {NoOptions.class});
  }
}
