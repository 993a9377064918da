/*
 * Assigns the settings field of a DialogValidatorSettingsCompose. injectMembers draws a
 * SettingsStore from the provider each time, and injectSettings sets a caller-supplied instance
 * directly. create only wraps the given provider.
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
public final class DialogValidatorSettingsComposeMembersInjector implements MembersInjector<DialogValidatorSettingsCompose> {
    public final Provider<SettingsStore> settingsProvider;

    public DialogValidatorSettingsComposeMembersInjector(Provider<SettingsStore> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<DialogValidatorSettingsCompose> create(Provider<SettingsStore> settingsProvider) {
        return new DialogValidatorSettingsComposeMembersInjector(settingsProvider);
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.utils.dev.DialogValidatorSettingsCompose.settings")
    public static void injectSettings(DialogValidatorSettingsCompose instance,
            SettingsStore settings) {
        instance
                .settings = settings;
    }

    @Override
    public void injectMembers(DialogValidatorSettingsCompose instance) {
        // Each call asks the provider again, so sharing depends on how the provider is bound.
        instance.settings = settingsProvider.get();
    }
}
