/*
 * Fills the settings field of a CameraTagDialog from a stored t_2 holder. create wraps the holder
 * in a new factory, and a reads a SettingsStore from the holder and passes it to injectSettings,
 * which assigns the field directly.
 */
package tags.compose;

import app.auth.SettingsStore;

import fz.g_2;

import l00.e_2;
import l00.t_2;
import l00.w_2;

@e_2
@w_2
public final class CameraTagSettingsInjectorFactory implements g_2<CameraTagDialog> {
    public final t_2<SettingsStore> settingsProvider;

    public CameraTagSettingsInjectorFactory(t_2<SettingsStore> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static g_2<CameraTagDialog> create(t_2<SettingsStore> settingsProvider) {
        return new CameraTagSettingsInjectorFactory(settingsProvider);
    }

    @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogCameraTagSaptcoCompose.settings")
    public static void injectSettings(CameraTagDialog cameraTagDialog, SettingsStore settingsStore) {
        cameraTagDialog.settings = settingsStore;
    }

    @Override
    public void a(CameraTagDialog cameraTagDialog) {
        // get() runs on every call, so each dialog receives whatever the holder returns at that
        // moment.
        injectSettings(cameraTagDialog, this.settingsProvider.get());
    }
}
