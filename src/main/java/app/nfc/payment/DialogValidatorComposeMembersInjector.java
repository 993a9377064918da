/*
 * Fills the settings field of a DialogValidatorCompose. injectMembers takes a SettingsStore from
 * the provider on each call, while the static injectSettings assigns a given instance directly.
 * create only wraps the provider in a new injector.
 */
package app.nfc.payment;

import binding.DaggerGenerated;
import binding.InjectedFieldSignature;
import binding.Provider;
import binding.QualifierMetadata;

import inject.MembersInjector;

import app.auth.SettingsStore;

@QualifierMetadata
@DaggerGenerated
public final class DialogValidatorComposeMembersInjector implements MembersInjector<DialogValidatorCompose> {
    public final Provider<SettingsStore> settingsProvider;

    public DialogValidatorComposeMembersInjector(Provider<SettingsStore> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<DialogValidatorCompose> create(Provider<SettingsStore> settingsProvider) {
        return new DialogValidatorComposeMembersInjector(settingsProvider);
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.utils.dev.DialogValidatorCompose.settings")
    public static void injectSettings(DialogValidatorCompose instance,
            SettingsStore settings) {
        instance
                .settings = settings;
    }

    @Override
    public void injectMembers(DialogValidatorCompose instance) {
        // The provider is asked again on every call, so whether instances are shared depends on
        // its binding.
        instance.settings = settingsProvider.get();
    }
}
