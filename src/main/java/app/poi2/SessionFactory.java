package app.poi2;

import android.content.Context;

import app.auth.AppConfig;
import app.poi.PoiRepository;

import l00.Factory;
import l00.Generated;
import l00.IntoSet;
import l00.Provider2;
import l00.Qualifier;

@Generated
@Qualifier("dagger.hilt.android.qualifiers.ApplicationContext")
@IntoSet
public final class SessionFactory implements Factory<PoiViewModel> {
    public final Provider2<AppConfig> configProvider;
    public final Provider2<Context> contextProvider;
    public final Provider2<PoiRepository> repositoryProvider;

    public SessionFactory(Provider2<Context> provider2, Provider2<AppConfig> provider22, Provider2<PoiRepository> provider23) {
        this.contextProvider = provider2;
        this.configProvider = provider22;
        this.repositoryProvider = provider23;
    }

    public static SessionFactory create(Provider2<Context> provider2, Provider2<AppConfig> provider22, Provider2<PoiRepository> provider23) {
        return new SessionFactory(provider2, provider22, provider23);
    }

    public static PoiViewModel provideSession(Context context, AppConfig appConfig, PoiRepository poiRepository) {
        return new PoiViewModel(context, appConfig, poiRepository);
    }

    @Override
    public PoiViewModel get() {
        return provideSession(this.contextProvider.get(), this.configProvider.get(), this.repositoryProvider.get());
    }
}
