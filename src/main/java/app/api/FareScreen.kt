package app.api

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.saptco.android.afc.R

/**
 * The menu items. The config names them in its menu lists; iconRes 0 means the item has no icon.
 */
enum class FareScreen(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int = 0) {
    DIVIDER(0),
    USER_PROFILE_SA(R.string.label_my_profile),
    ABOUT(R.string.drawer_about),
    ABOUT_SA(R.string.drawer_about),
    NEWS_LIST(R.string.action_drawer_news),
    ACTION_CHOOSE_LANGUAGE(R.string.drawer_choose_language),
    SHARE_OPINION(R.string.label_share_opinion),
    SHARE_OPINION_SA(R.string.label_share_opinion),
    SETTINGS(R.string.drawer_settings),
    SETTINGS_SA(R.string.drawer_settings),
    CONTACT_US_SA(R.string.drawer_contact_us),
    LOGOUT_SA(R.string.drawer_logout),
    FAQ_SA(R.string.drawer_faq),
    CARDS_ALL(R.string.drawer_menu_mytags_title),
    ACCOUNTS(R.string.drawer_menu_accounts_title),
    EVENTS(R.string.action_drawer_events),
    POI_SA(R.string.label_poi),
    PRICES_AND_TIMES(R.string.drawer_schedule),
    TILES_SA(R.string.drawer_tiles),
    WALLET(R.string.drawer_wallet),
    SHOW_NFC(R.string.drawer_show_nfc),
    PATH_MAP_IMAGE(R.string.drawer_path_map_image),
    SHOW_SLIDER(R.string.drawer_show_qr),
    STORE_FARE(R.string.drawer_store_fare);

    companion object {
        /**
         * Reads a comma-separated list of item names; names that match no item are skipped.
         */
        fun parseList(raw: String?): List<FareScreen> =
            raw.orEmpty().split(',').mapNotNull { name -> entries.firstOrNull { it.name == name.trim() } }
    }
}

// The names the main screen and the start screen use for the same items.
typealias QrUiState = FareScreen
typealias Screen = FareScreen
