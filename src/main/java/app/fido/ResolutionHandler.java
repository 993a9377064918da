/*
 * Result of the Legacy methods. launchResolution starts the flow from an Activity with a request
 * code.
 */
package app.fido;

import android.app.Activity;
import android.content.IntentSender;

import androidx.annotation.NonNull;

@Deprecated
public interface ResolutionHandler {

  boolean isAvailable();

  /** Launches the resolution flow. */
  void launchResolution(@NonNull Activity activity, int requestCode)
      throws IntentSender.SendIntentException;
}
