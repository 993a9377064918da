/*
 * Singleton factory for a @Named String binding; each get() reads the HCE receiver class name from
 * HceReceiverName.INSTANCE, and create() returns the shared instance held in InstanceHolder.
 */
package app.nfc3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class NamedStringProvider implements Factory<String> {
  @Override
  public String get() {
    return provideString();
  }

  public static NamedStringProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideString() {
    return HceReceiverName.INSTANCE.getHceReceiverClassName();
  }

  public static final class InstanceHolder {
    public static final NamedStringProvider INSTANCE = new NamedStringProvider();
  }
}
