/*
 * Gives a DialogAddCardSimple its tag repository, settings store and NFC tag reader. The
 * constructor, or create, keeps one t_2 holder per dependency in a final field. a then calls get()
 * on each holder and hands each result to a static inject method, which writes it straight into
 * the matching dialog field. Code that already has the instances can call the static methods on
 * their own, without an injector.
 */
package tags.compose;

import app.auth.SettingsStore;
import app.billet.model.TagRepository;
import app.nfc2.NfcTagReader;

import fz.g_2;

import l00.e_2;
import l00.t_2;
import l00.w_2;

@e_2
@w_2
public final class DialogAddCardSimpleInjector implements g_2<DialogAddCardSimple> {
    public final t_2<TagRepository> tagsRepoProvider;
    public final t_2<SettingsStore> settingsProvider;
    public final t_2<NfcTagReader> nfcRepoProvider;

    public DialogAddCardSimpleInjector(t_2<TagRepository> tagsRepoProvider, t_2<SettingsStore> settingsProvider, t_2<NfcTagReader> nfcRepoProvider) {
        this.tagsRepoProvider = tagsRepoProvider;
        this.settingsProvider = settingsProvider;
        this.nfcRepoProvider = nfcRepoProvider;
    }

    public static g_2<DialogAddCardSimple> create(t_2<TagRepository> tagsRepoProvider, t_2<SettingsStore> settingsProvider, t_2<NfcTagReader> nfcRepoProvider) {
        return new DialogAddCardSimpleInjector(tagsRepoProvider, settingsProvider, nfcRepoProvider);
    }

    @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogAddCardSimple.nfcRepo")
    public static void injectNfcRepo(DialogAddCardSimple dialog, NfcTagReader nfcTagReader) {
        dialog.nfcRepo = nfcTagReader;
    }

    @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogAddCardSimple.repoTags")
    public static void injectRepoTags(DialogAddCardSimple dialog, TagRepository tagRepository) {
        dialog.repoTags = tagRepository;
    }

    @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogAddCardSimple.settings")
    public static void injectSettings(DialogAddCardSimple dialog, SettingsStore settingsStore) {
        dialog.settings = settingsStore;
    }

    @Override
    public void a(DialogAddCardSimple dialog) {
        // Fields are set in the order tags, settings, NFC. If a get() throws, the fields after it
        // keep their earlier values.
        injectRepoTags(dialog, this.tagsRepoProvider.get());
        injectSettings(dialog, this.settingsProvider.get());
        injectNfcRepo(dialog, this.nfcRepoProvider.get());
    }
}
