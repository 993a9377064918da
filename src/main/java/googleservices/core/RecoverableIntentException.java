package googleservices.core;

import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * An exception representing an error that is recoverable with the provided {@link Intent}.
 */
public class RecoverableIntentException extends Exception {
  /**
   * Creates a RecoverableIntentException.
   *
   * @param detailMessage Error detail message.
   * @param intent Intent.
   */
  public RecoverableIntentException(@NonNull String detailMessage, @NonNull Intent intent) {
    super(detailMessage);
    this.intent = intent;
  }

  /**
   * Returns a copy of the intent.
   */
  @NonNull
  public Intent getIntent() {
    // A new copy is made on each call, so changes to the returned Intent do not reach the stored
    // one.
    return new Intent(intent);
  }

  public final Intent intent;
}
