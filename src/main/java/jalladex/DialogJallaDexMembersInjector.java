/*
 * Fills the two fields of a DialogJallaDex. a(...) takes one ImageSource2 and one SettingsStore
 * from the held providers and hands each to a static setter that writes it straight to the
 * dialog's field. The setters can also be called alone to set one field, and create only wraps the
 * constructor.
 */
package jalladex;

import app.auth.SettingsStore;
import app.images.ImageSource2;

import l00.w_2;

@l00.e_2
@w_2
public final class DialogJallaDexMembersInjector implements fz.g_2<DialogJallaDex> {
    public final l00.t_2<ImageSource2> repoBinaryProvider;
    public final l00.t_2<SettingsStore> settingsProvider;

    public DialogJallaDexMembersInjector(l00.t_2<ImageSource2> repoBinaryProvider, l00.t_2<SettingsStore> settingsProvider) {
        this.repoBinaryProvider = repoBinaryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void a(DialogJallaDex dialogJallaDex) {
        // repoBinary is set before settings. Each call of a asks both providers again, so
        // injecting the same dialog twice overwrites both fields.
        injectRepoBinary(dialogJallaDex, this.repoBinaryProvider.get());
        injectSettings(dialogJallaDex, this.settingsProvider.get());
    }

    public static fz.g_2<DialogJallaDex> create(l00.t_2<ImageSource2> repoBinaryProvider, l00.t_2<SettingsStore> settingsProvider) {
        return new DialogJallaDexMembersInjector(repoBinaryProvider, settingsProvider);
    }

    @l00.k_2("com.garratro.billet.clientv2.sa.DialogJallaDex.repoBinary")
    public static void injectRepoBinary(DialogJallaDex dialogJallaDex, ImageSource2 repoBinary) {
        dialogJallaDex.repoBinary = repoBinary;
    }

    @l00.k_2("com.garratro.billet.clientv2.sa.DialogJallaDex.settings")
    public static void injectSettings(DialogJallaDex dialogJallaDex, SettingsStore settingsStore) {
        dialogJallaDex.settings = settingsStore;
    }
}
