/*
 * Builds FcmTokenUploader instances from five held suppliers: a Context, a ProfileRepository, an
 * AppConfig, a SettingsStore and a PreferenceStore. get() reads every supplier and constructs a
 * new uploader on each call. provide() does the same from instances the caller already has.
 * CardProcessorFactory takes FcmTokenUploader values through a supplier of its own when it builds
 * a PushNotificationHandler.
 */
package app.billet.injection;

import android.content.Context;

import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.auth.SettingsStore;
import app.profile.ProfileRepository;

import l00.t_2;
import l00.w_2;
import l00.x_2;

@l00.e_2
@w_2("dagger.hilt.android.qualifiers.ApplicationContext")
@x_2("javax.inject.Singleton")
public final class OverlayFactory implements l00.h_2<FcmTokenUploader> {
    public final t_2<Context> contextProvider;

    /**
     * preferencesProvider supplies the ProfileRepository, and borderStyleProvider and
     * barcodeStyleProvider supply the SettingsStore and PreferenceStore; go by the type
     * parameters.
     */
    public final t_2<ProfileRepository> preferencesProvider;

    public final t_2<AppConfig> configProvider;

    public final t_2<SettingsStore> borderStyleProvider;

    public final t_2<PreferenceStore> barcodeStyleProvider;

    public OverlayFactory(
            t_2<Context> contextProvider,
            t_2<ProfileRepository> preferencesProvider,
            t_2<AppConfig> configProvider,
            t_2<SettingsStore> borderStyleProvider,
            t_2<PreferenceStore> barcodeStyleProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.configProvider = configProvider;
        this.borderStyleProvider = borderStyleProvider;
        this.barcodeStyleProvider = barcodeStyleProvider;
    }

    @Override
    public FcmTokenUploader get() {
        // Constructor order is Context, ProfileRepository, AppConfig, SettingsStore,
        // PreferenceStore, and each supplier is read exactly once per call.
        return new FcmTokenUploader(contextProvider.get(), preferencesProvider.get(), configProvider.get(), borderStyleProvider.get(), barcodeStyleProvider.get());
    }

    /**
     * Only stores the suppliers; no dependency is resolved until get() runs.
     */
    public static OverlayFactory create(
            t_2<Context> contextProvider,
            t_2<ProfileRepository> preferencesProvider,
            t_2<AppConfig> configProvider,
            t_2<SettingsStore> borderStyleProvider,
            t_2<PreferenceStore> barcodeStyleProvider) {
        return new OverlayFactory(contextProvider, preferencesProvider, configProvider, borderStyleProvider, barcodeStyleProvider);
    }

    public static FcmTokenUploader provide(Context context, ProfileRepository repoUser,
                                           AppConfig config, SettingsStore borderStyle,
                                           PreferenceStore barcodeStyle) {
        return new FcmTokenUploader(context, repoUser, config, borderStyle, barcodeStyle);
    }
}
