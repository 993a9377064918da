/*
 * A callback contract with one method that receives a non-null Intent.
 */
package app.wallet.objects;

import android.content.Intent;

import androidx.annotation.NonNull;

public interface IntentListener {
  void onIntentReceived(@NonNull Intent intent);
}
