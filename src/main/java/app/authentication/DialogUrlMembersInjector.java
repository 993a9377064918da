/*
 * Sets the config and settings fields of a DialogUrlCompose from two stored providers, resolving
 * both on every injectMembers call; the static methods set either field from a value the caller
 * holds.
 */
package app.authentication;

import app.auth.AppConfig;
import app.auth.SettingsStore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DialogUrlMembersInjector implements MembersInjector<DialogUrlCompose> {
   public final Provider<AppConfig> configProvider;
   public final Provider<SettingsStore> settingsProvider;

   /**
    * Providers are kept as given; a null one surfaces only when injectMembers calls get on it.
    */
   public DialogUrlMembersInjector(Provider<AppConfig> configProvider, Provider<SettingsStore> settingsProvider) {
      this.configProvider = configProvider;
      this.settingsProvider = settingsProvider;
   }

   public static MembersInjector<DialogUrlCompose> create(Provider<AppConfig> configProvider, Provider<SettingsStore> settingsProvider) {
      return new DialogUrlMembersInjector(configProvider, settingsProvider);
   }

   /**
    * Writes the field directly, skipping the stored provider.
    */
   @InjectedFieldSignature("com.garratro.billet.clientv2.authentication.DialogUrlCompose.config")
   public static void injectConfig(DialogUrlCompose instance, AppConfig config) {
      instance.config = config;
   }

   @InjectedFieldSignature("com.garratro.billet.clientv2.authentication.DialogUrlCompose.settings")
   public static void injectSettings(DialogUrlCompose instance, SettingsStore settings) {
      instance.settings = settings;
   }

   @Override
   public void injectMembers(DialogUrlCompose instance) {
      // Config is written before settings; calling again replaces both with freshly resolved
      // values.
      instance.config = this.configProvider.get();
      instance.settings = this.settingsProvider.get();
   }
}
