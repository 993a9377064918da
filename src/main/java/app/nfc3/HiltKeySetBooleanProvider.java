/*
 * Singleton factory that always supplies true for the Hilt view model key-set binding; create()
 * returns the one shared instance, which InstanceHolder initialises on first access.
 */
package app.nfc3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class HiltKeySetBooleanProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return isEnabled();
  }

  public static HiltKeySetBooleanProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean isEnabled() {
    return true;
  }

  public static final class InstanceHolder {
    public static final HiltKeySetBooleanProvider INSTANCE = new HiltKeySetBooleanProvider();
  }
}
