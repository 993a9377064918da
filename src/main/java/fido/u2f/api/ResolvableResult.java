package fido.u2f.api;

import android.app.Activity;
import android.content.IntentSender;

import androidx.annotation.NonNull;

/**
 * A result of an {@link FidoU2fApi#register(RegisterRequestParams)} or {@link
 * FidoU2fApi#sign(SignRequestParams)} operation that may be resolved by {@link
 * #startResolutionForResult(Activity, int)}.
 */
@Deprecated
public interface ResolvableResult {
  /** Returns if this result contains a resolution. */
  boolean hasResolution();

  /**
   * Launches the resolution from the given activity, and requestCode identifies the result. It can
   * throw if the intent cannot be sent.
   */
  void startResolutionForResult(@NonNull Activity activity, int requestCode)
      throws IntentSender.SendIntentException;
}
