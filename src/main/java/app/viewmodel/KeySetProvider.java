/*
 * Supplies the constant Boolean.TRUE, with no state: get(), getValue() and the static isEnabled
 * all return true. getInstance hands out one shared object kept in the nested Instance holder,
 * which the JVM creates when Instance is first touched.
 */
package app.viewmodel;

import l00.h_2;
import l00.w_2;
import l00.x_2;

@l00.e_2
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@x_2
public final class KeySetProvider implements h_2 {
  public KeySetProvider() {
  }

  public static KeySetProvider getInstance() {
    return Instance.INSTANCE;
  }

  public static boolean isEnabled() {
    return true;
  }

  public Boolean getValue() {
    return Boolean.TRUE;
  }

  @Override
  public Object get() {
    return Boolean.TRUE;
  }

  public KeySetProvider(int i) {
  }

  public static final class Instance {
    public static final KeySetProvider INSTANCE = new KeySetProvider(0);
  }
}
