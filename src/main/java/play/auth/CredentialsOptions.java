/*
 * Wraps a Bundle as an Api options value, compared through y_2.a and hashed from the bundle;
 * DEFAULT wraps an empty Bundle.
 */
package play.auth;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Arrays;

import m.p0_2;

import app.signin.f0_2;
import app.signin.y_2;

@pk.a_2
@f0_2
public final class CredentialsOptions implements com.google.android.gms.common.api.a_2.d_2.f_2 {
  @NonNull
  public static final CredentialsOptions DEFAULT;
  public final Bundle bundle;

  static {
    Bundle bundle = new Bundle();
    DEFAULT = new CredentialsOptions(bundle, (AccessMarker)null);
  }

  /**
   * Keeps the caller's Bundle object itself and ignores the marker, so later changes to that
   * Bundle show through here; toBundle instead returns a new Bundle built from it on each call.
   */
  public CredentialsOptions(Bundle bundle, AccessMarker marker) {
    this.bundle = bundle;
  }

  @NonNull
  public final Bundle toBundle() {
    return new Bundle(this.bundle);
  }

  public final boolean equals(@p0_2 Object object) {
    if (object == this) {
      return true;
    } else {
      boolean equal;
      if (object instanceof CredentialsOptions) {
        CredentialsOptions other = (CredentialsOptions)object;
        equal = y_2.a(this.bundle, other.bundle);
      } else {
        equal = false;
      }

      return equal;
    }
  }

  /**
   * Arrays.hashCode over one element yields 31 plus the bundle's hash code, or 31 when the bundle
   * is null.
   */
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{this.bundle});
  }
}
