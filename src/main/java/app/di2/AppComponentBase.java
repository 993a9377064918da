/*
 * Lists the configuration, settings, tag and account queries, image processor and phone-country
 * lookup that an implementing component exposes to code outside injection.
 */
package app.di2;

import account.AccountQueries;
import app.api.ImageProcessor;
import app.auth.AppConfig;
import app.auth.PhoneCountryLookup;
import app.auth.SettingsStore;
import app.billet.model.TagQueries;

/**
 * The singletons that code outside injection reads through AppComponent.
 */
public interface AppComponentBase {
    AppConfig config();

    SettingsStore settings();

    TagQueries repoTagsLocal();

    AccountQueries repoAccountsLocal();

    ImageProcessor imageProcessor();

    PhoneCountryLookup phoneDirectory();
}
