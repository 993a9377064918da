/*
 * An IntentListener whose callback does nothing with any intent; the int constructor ignores its
 * argument.
 */
package app.wallet.objects;

import android.content.Intent;

import androidx.annotation.NonNull;

public class DefaultIntentListener implements IntentListener {

  public DefaultIntentListener() {
  }

  @Override
  public void onIntentReceived(@NonNull Intent intent) {
  }

  public DefaultIntentListener(int unused) {
  }
}
