/*
 * Supplies Boolean true through get and shares one instance through a holder class, which the JVM
 * initialises on the first call to getInstance.
 */
package app.payment.qr;

import l00.e_2;
import l00.h_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@x_2
public final class KeySetProvider implements h_2 {
  public KeySetProvider() {
  }

  /**
   * The int argument is ignored; only the holder uses this constructor.
   */
  public KeySetProvider(int i) {
  }

  @Override
  public Object get() {
    return getTrue();
  }

  public static KeySetProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean isKeySetEnabled() {
    return true;
  }

  public Boolean getTrue() {
    return true;
  }

  public static final class InstanceHolder {
    public static final KeySetProvider INSTANCE = new KeySetProvider(0);
  }
}
