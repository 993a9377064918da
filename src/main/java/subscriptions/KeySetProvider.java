/*
 * Dagger factory whose value, always true, is published under the HiltViewModelMap.KeySet
 * qualifier. get boxes the result of provideKeySet, and create hands out one shared instance.
 */
package subscriptions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class KeySetProvider implements Factory {
  public KeySetProvider() {
  }

  @Override
  public Object get() {
    return provideKeySet();
  }

  public static KeySetProvider create() {
    // The nested holder class builds its instance when it is first loaded, so every create call
    // returns the same object.
    return KeySetHolder.INSTANCE;
  }

  public static boolean provideKeySet() {
    return true;
  }

  public Boolean boxedKeySet() {
    return Boolean.TRUE;
  }

  public KeySetProvider(int i) {
  }

  public static final class KeySetHolder {
    public static final KeySetProvider INSTANCE = new KeySetProvider(0);
  }
}
