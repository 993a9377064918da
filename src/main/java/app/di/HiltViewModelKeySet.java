/*
 * Supplies a constant true both from instance methods and from the static isEnabled. The nested
 * Holder keeps one shared instance, built with a constructor whose argument is ignored.
 */
package app.di;

import internal.DaggerGenerated;

import internal.Factory;

import internal.QualifierMetadata;

import internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HiltViewModelKeySet implements Factory {
  public HiltViewModelKeySet() {
  }

  public Boolean getValue() {
    return Boolean.TRUE;
  }

  @Override
  public Object get() {
    return Boolean.TRUE;
  }

  public static boolean isEnabled() {
    return true;
  }

  /**
   * Loaded on the first getInstance call, so the shared instance is created lazily and only once.
   */
  public static final class Holder {
    public static final HiltViewModelKeySet INSTANCE = new HiltViewModelKeySet(0);
  }

  public static HiltViewModelKeySet getInstance() {
    return Holder.INSTANCE;
  }

  public HiltViewModelKeySet(int marker) {
  }
}
