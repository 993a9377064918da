/*
 * Factory whose get and boxedValue both return Boolean.TRUE, the value for the view-model key set.
 * create returns the single shared instance held by InstanceHolder, which is built when that
 * holder class is first used.
 */
package debts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class KeySetProvider implements Factory {

  public KeySetProvider() {
  }

  public static KeySetProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean enable() {
    return true;
  }

  public Boolean boxedValue() {
    return Boolean.TRUE;
  }

  @Override
  public Object get() {
    return Boolean.TRUE;
  }

  public KeySetProvider(int unused) {
  }

  public static final class InstanceHolder {
    public static final KeySetProvider INSTANCE = new KeySetProvider(0);
  }
}
