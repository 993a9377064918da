package authorization;

import java.util.Arrays;

import annotations.Nullable2;

/** Class representing the class of options for a particular API. */
public final class SignInOptions implements com.google.android.gms.common.api.a_2.d_2.f_2 {

  /** Constructs an instance. */
  public SignInOptions(String ignore) {
  }

  /**
   * Both constructors build identical objects; the String argument of the other one is ignored.
   */
  public SignInOptions() {}

  /**
   * Equality check
   *
   * @param obj The other option object.
   * @return True if the other object is also a {@link SignInOptions}.
   */
  @Override
  public final boolean equals(@Nullable2 Object obj) {
    return obj instanceof SignInOptions;
  }

  /** Returns the class hash code. */
  @Override
  public final int hashCode() {
    // Hashes the class object, giving every instance one hash, consistent with equals.
    return Arrays.hashCode(new Object[] {SignInOptions.class});
  }
}
