/*
 * Builds PushNotificationHandler instances from four held suppliers: a SettingsStore, a
 * PreferenceStore, a FileCache and an FcmTokenUploader. get() asks each supplier for a value and
 * constructs a new handler on every call. provide() builds one directly from instances the caller
 * already has.
 */
package app.billet.injection;

import app.api.FileCache;
import app.auth.PreferenceStore;
import app.auth.SettingsStore;

import l00.t_2;
import l00.w_2;
import l00.x_2;

@l00.e_2
@w_2
@x_2("javax.inject.Singleton")
public final class CardProcessorFactory implements l00.h_2<PushNotificationHandler> {
    /**
     * borderProvider supplies the SettingsStore, labelProvider the PreferenceStore,
     * settingsProvider the FileCache and overlayProvider the FcmTokenUploader; go by the type
     * parameters.
     */
    public final t_2<SettingsStore> borderProvider;

    public final t_2<PreferenceStore> labelProvider;

    public final t_2<FileCache> settingsProvider;

    public final t_2<FcmTokenUploader> overlayProvider;

    public CardProcessorFactory(
            t_2<SettingsStore> borderProvider,
            t_2<PreferenceStore> labelProvider,
            t_2<FileCache> settingsProvider,
            t_2<FcmTokenUploader> overlayProvider) {
        this.borderProvider = borderProvider;
        this.labelProvider = labelProvider;
        this.settingsProvider = settingsProvider;
        this.overlayProvider = overlayProvider;
    }

    @Override
    public PushNotificationHandler get() {
        // Arguments must stay in constructor order (SettingsStore, PreferenceStore, FileCache,
        // FcmTokenUploader), and each supplier is read once per call.
        return new PushNotificationHandler(borderProvider.get(), labelProvider.get(), settingsProvider.get(), overlayProvider.get());
    }

    /**
     * Only stores the suppliers; nothing is read or built until get() runs.
     */
    public static CardProcessorFactory create(t_2<SettingsStore> borderProvider,
                                              t_2<PreferenceStore> labelProvider,
                                              t_2<FileCache> settingsProvider,
                                              t_2<FcmTokenUploader> overlayProvider) {
        return new CardProcessorFactory(borderProvider, labelProvider, settingsProvider, overlayProvider);
    }

    public static PushNotificationHandler provide(SettingsStore borderManager,
                                                  PreferenceStore labelManager,
                                                  FileCache settings,
                                                  FcmTokenUploader overlayManager) {
        return new PushNotificationHandler(borderManager, labelManager, settings, overlayManager);
    }
}
