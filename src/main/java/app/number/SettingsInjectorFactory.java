/*
 * Members injector for NumberSaFragment. injectMembers resolves a SettingsStore on each call and
 * passes it to the static injectSettings, which writes it into the fragment's settings field and
 * can also be called directly.
 */
package app.number;

import app.auth.SettingsStore;

import app.onboard.MembersInjector;

import internal.DaggerGenerated;
import internal.InjectedFieldSignature;
import internal.Provider;
import internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SettingsInjectorFactory implements MembersInjector<NumberSaFragment> {
    public final Provider<SettingsStore> settingsProvider;

    public SettingsInjectorFactory(Provider<SettingsStore> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override // app.onboard.MembersInjector
    public void injectMembers(NumberSaFragment numberSaFragment) {
        // A fresh provider lookup happens per injection, so the provider decides whether instances
        // are shared.
        injectSettings(numberSaFragment, this.settingsProvider.get());
    }

    public static MembersInjector<NumberSaFragment> create(Provider<SettingsStore> settingsProvider) {
        return new SettingsInjectorFactory(settingsProvider);
    }

    /**
     * The value is assigned straight to the field, so settings must stay non-private and non-final
     * for this class to compile.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.number.FragmentNumberSaCompose.settings")
    public static void injectSettings(NumberSaFragment numberSaFragment, SettingsStore settingsStore) {
        numberSaFragment.settings = settingsStore;
    }
}
