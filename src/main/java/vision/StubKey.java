/*
 * Declares a final class that overrides equals and hashCode.
 */
package vision;

import androidx.annotation.Nullable;

public final class StubKey {

  @Override
  public final boolean equals(@Nullable Object o) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
