/*
 * Fills the localSettings field of a FragmentLoadingConfigCompose with a SettingsStore, either
 * from the stored provider via injectMembers or directly via the static injectLocalSettings.
 */
package app.di;

import app.auth.SettingsStore;

import com.garratro.billet.clientv2.FragmentLoadingConfigCompose;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@l00.e_2
@l00.w_2
public final class LocalSettingsInjector implements MembersInjector<FragmentLoadingConfigCompose> {
    public final Provider<SettingsStore> localSettingsProvider;

    public LocalSettingsInjector(Provider<SettingsStore> localSettingsProvider) {
        this.localSettingsProvider = localSettingsProvider;
    }

    public static MembersInjector<FragmentLoadingConfigCompose> create(Provider<SettingsStore> localSettingsProvider) {
        return new LocalSettingsInjector(localSettingsProvider);
    }

    /**
     * Writes the field directly without any provider, for callers that already hold the
     * SettingsStore.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentLoadingConfigCompose.localSettings")
    public static void injectLocalSettings(FragmentLoadingConfigCompose instance, SettingsStore localSettings) {
        instance.localSettings = localSettings;
    }

    @Override
    public void injectMembers(FragmentLoadingConfigCompose injectTarget) {
        // Calls the provider once per injection, so the target receives whatever instance that
        // provider yields.
        injectTarget.localSettings = localSettingsProvider.get();
    }
}
