/*
 * Provider whose get always returns Boolean true. Its shared instance sits in a nested holder
 * class, which the JVM initializes lazily on the first getInstance call without any explicit
 * locking.
 */
package transport.otp.dialog;

import l00.e_2;
import l00.h_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2(
    value = "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@x_2
public final class KeySetProvider implements h_2 {
  public KeySetProvider() {
  }

  public KeySetProvider(int ignored) {
  }

  public Boolean getEnabledValue() {
    return true;
  }

  @Override
  public Object get() {
    return (Boolean) getEnabledValue();
  }

  public static KeySetProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean isEnabled() {
    return true;
  }

  public static final class InstanceHolder {
    public static final KeySetProvider INSTANCE = new KeySetProvider(0);
  }
}
