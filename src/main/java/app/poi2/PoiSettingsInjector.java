package app.poi2;

import app.auth.SettingsStore;

import fz.MembersInjector;

import l00.Generated;
import l00.Named;
import l00.Provider2;
import l00.Qualifier;

@Generated
@Qualifier
public final class PoiSettingsInjector implements MembersInjector<PoiFragment> {
    public final Provider2<SettingsStore> settingsProvider;

    public PoiSettingsInjector(Provider2<SettingsStore> provider2) {
        this.settingsProvider = provider2;
    }

    public static MembersInjector<PoiFragment> create(Provider2<SettingsStore> provider2) {
        return new PoiSettingsInjector(provider2);
    }

    @Override
    public void injectMembers(PoiFragment poiFragment) {
        injectSettings(poiFragment, this.settingsProvider.get());
    }

    @Named("com.garratro.billet.clientv2.maps.poi.FragmentPoiCompose.settings")
    public static void injectSettings(PoiFragment poiFragment, SettingsStore settingsStore) {
        poiFragment.settings = settingsStore;
    }
}
