/*
 * Holds the app's configuration as a map from property name to raw string value, and exposes each
 * entry as a Kotlin property. Every property is delegated to the same map, so the property's name
 * is the lookup key: reading activeTicketLimit reads the entry "activeTicketLimit", and assigning
 * it writes that entry. The companion's from builds the map from a JSON raw resource, turning
 * every member's value into its string form, and passes it to the constructor. The map passed in
 * is the backing store itself, so any other holder of that map sees writes made through the
 * properties, and can change what the properties return.
 */
package com.garratro.billet.clientv2.data.config

import android.content.Context
import org.json.JSONObject

/**
 * Raw configuration values, keyed by property name. Every value is kept as the string it was
 * given; AppConfigImpl parses it on each read. A key that is absent reads as null.
 */
class AppConfigStore(private val values: MutableMap<String, String?> = HashMap()) {

    /**
     * withDefault wraps the constructor's map without copying it, so reads and writes through the
     * properties below reach that same map. The default is used only when a key is missing
     * entirely. In that case homeCityName reads as "" and every other key reads as null. A key
     * that is present with a null value, as from stores for a JSON null, reads as that null rather
     * than as the default.
     */
    private val defaults: MutableMap<String, String?> = values.withDefault { if (it == "homeCityName") "" else null }

    /**
     * Each delegated property uses its own declared name as the map key. Renaming a property
     * therefore changes which configuration entry it reads and writes. A JSON member must be
     * spelled exactly like the property, case included, to be picked up. Values stay strings
     * whatever their JSON type: a member "activeTicketLimit": 5 reads back here as "5", and
     * "allowPOI": true reads as "true".
     */
    var activeTicketLimit: String? by defaults
    /**
     * Setting any of these properties puts the new string into the backing map under the property
     * name, replacing whatever from loaded. Setting null keeps the key in the map with a null
     * value.
     */
    var addRP: String? by defaults
    var addTransportErrorLimit: String? by defaults
    var addressSearchMaxKm: String? by defaults
    var allowAddVirtual: String? by defaults
    var allowAppReview: String? by defaults
    var allowBlockBank: String? by defaults
    var allowBlockTransport: String? by defaults
    var allowBlockVirtual: String? by defaults
    var allowChangeCityOnMap: String? by defaults
    var allowCursorAccess: String? by defaults
    var allowDeleteAccount: String? by defaults
    var allowDeleteBank: String? by defaults
    var allowDeleteExternal: String? by defaults
    var allowDeleteTransport: String? by defaults
    var allowDeleteVirtual: String? by defaults
    var allowDeleteWithSubscription: String? by defaults
    var allowEnterTransportCardNumber: String? by defaults
    var allowFundsTransfer: String? by defaults
    var allowGeneratePassword: String? by defaults
    var allowGooglePay: String? by defaults
    var allowHtmlReceipt: String? by defaults
    var allowImportantNews: String? by defaults
    var allowNfcPayTransport: String? by defaults
    var allowNfcPayVirtual: String? by defaults
    var allowPOI: String? by defaults
    var allowPathFind: String? by defaults
    var allowPdfReceipt: String? by defaults
    var allowPushPermissionRequest: String? by defaults
    var allowQrPayTransport: String? by defaults
    var allowQrPayVirtual: String? by defaults
    var allowQrReceipt: String? by defaults
    var allowRemovePassengers: String? by defaults
    var allowSamsungPay: String? by defaults
    var allowSaveMapPosition: String? by defaults
    var allowSecondCurrency: String? by defaults
    var allowSkipPin: String? by defaults
    var allowTracking: String? by defaults
    var allowUnBlockTransport: String? by defaults
    var allowUnblockBank: String? by defaults
    var allowUnblockVirtual: String? by defaults
    var allowUserProfileBlock: String? by defaults
    var allowUsernameLogin: String? by defaults
    var amountPayFromEmpty: String? by defaults
    var appLockoutSeconds: String? by defaults
    var bannerUrl: String? by defaults
    var bannerUrlApiKey: String? by defaults
    var bottomMenuContent: String? by defaults
    var bottomMenuContentSa: String? by defaults
    var busMarkerScheduleLines: String? by defaults
    var cardQrNumberLabel: String? by defaults
    var changeContactDetailsCodeEnabled: String? by defaults
    var colorAccent: String? by defaults
    var colorAccentNight: String? by defaults
    var colorPrimaryDark: String? by defaults
    var colorPrimaryDarkNight: String? by defaults
    var colorsHeader: String? by defaults
    var colorsHeaderNight: String? by defaults
    var coordinates: String? by defaults
    var createPinCheck: String? by defaults
    var credentialsSafeMode: String? by defaults
    var currency: String? by defaults
    var currencySymbol: String? by defaults
    var customerId: String? by defaults
    var defaultLanguage: String? by defaults
    var disableBankCardNfcRead: String? by defaults
    var disableExtendedLogin: String? by defaults
    var disablePayFromEmpty: String? by defaults
    var disablePayFromEmptyFare: String? by defaults
    var disablePaymentSystemSelectHyperPay: String? by defaults
    var disableTicketPurchaseInCards: String? by defaults
    var disableTransportApproximation: String? by defaults
    var disableTransportCardNfcRead: String? by defaults
    var drawerLink1: String? by defaults
    var drawerLink2: String? by defaults
    var drawerLink3: String? by defaults
    var dropBalanceThreshold: String? by defaults
    var dropDebtThreshold: String? by defaults
    var enableConfigReload: String? by defaults
    var enableHyperPayStcPay: String? by defaults
    var eventMapToolbar: String? by defaults
    var eventsExcludeActions: String? by defaults
    var extendedEvents: String? by defaults
    var faqBinaryId: String? by defaults
    var fareAdShow: String? by defaults
    var fareAdVersion: String? by defaults
    var fareFilterDayPeriod: String? by defaults
    var fareFilterDayPeriodCount: String? by defaults
    var fareFilterDayUseActivated: String? by defaults
    var fareFilterMonthPeriod: String? by defaults
    var fareFilterMonthPeriodCount: String? by defaults
    var fareFilterMonthUseActivated: String? by defaults
    var fareFilterWeekPeriod: String? by defaults
    var fareFilterWeekPeriodCount: String? by defaults
    var fareFilterWeekUseActivated: String? by defaults
    var feedbackMoreUrl: String? by defaults
    var filterTransportPrefixes: String? by defaults
    var findPathWalkDistanceMeters: String? by defaults
    var forceGooglePay: String? by defaults
    var forceNfcCheckEveryStart: String? by defaults
    var forceOtpRequest: String? by defaults
    var forceSamsungPay: String? by defaults
    var forceUsePin: String? by defaults
    var formatQR: String? by defaults
    var ghRouteExtended: String? by defaults
    var ghRouteSearch: String? by defaults
    var ghRouteWalkSpeed: String? by defaults
    var hasActivatableFares: String? by defaults
    var hideAddAccount: String? by defaults
    var hideAddBank: String? by defaults
    var hideAddTransport: String? by defaults
    var hideRegister: String? by defaults
    var hideTripChart: String? by defaults
    /**
     * This is the only non-nullable property and the only key with a non-null default. When
     * "homeCityName" is missing from the map, it reads as "" instead of null.
     */
    var homeCityName: String by defaults
    var icTicketTypeFilter: String? by defaults
    var intercityShowObsStationsOnly: String? by defaults
    var jallaDexEnable: String? by defaults
    var limitRegistrationType: String? by defaults
    var locationCenter: String? by defaults
    var lockCityName: String? by defaults
    var loginByEmail: String? by defaults
    var loginByPhone: String? by defaults
    var loginList: String? by defaults
    var loginType: String? by defaults
    var logsEnabled: String? by defaults
    var mapImageLegend: String? by defaults
    var mapImageScale: String? by defaults
    var mapTransportFilter: String? by defaults
    var maskAppThumbnail: String? by defaults
    var maxTopupAmount: String? by defaults
    var menuContent: String? by defaults
    var menuContentSa: String? by defaults
    var menuFirstItem: String? by defaults
    var menuFirstItemSa: String? by defaults
    var minimalVersion: String? by defaults
    var minimalVersionBlock: String? by defaults
    var nearPointsDistance: String? by defaults
    var newsOnMainScreenMode: String? by defaults
    var nfcTokenFormat: String? by defaults
    var noCityIdForFares: String? by defaults
    var noCityIdForRoutes: String? by defaults
    var noCityIdForTransport: String? by defaults
    var otpCodeProvider: String? by defaults
    var pathMaxResults: String? by defaults
    var pay3DsEmailPans: String? by defaults
    var payment3dsSeconds: String? by defaults
    var predefinedCardCode: String? by defaults
    var priceImageScale: String? by defaults
    var privacyPolicyUrl: String? by defaults
    var qrPayBarWidth: String? by defaults
    var qrPrefixes: String? by defaults
    var qrReceiptBarWidth: String? by defaults
    var require3DS: String? by defaults
    var requireUpdateCity: String? by defaults
    var routeColors: String? by defaults
    var routeDirectImportMeters: String? by defaults
    var routesCacheHours: String? by defaults
    var scaleQrPay: String? by defaults
    var scanQrDisableCheckBalanceAll: String? by defaults
    var scanQrDisableCheckBalanceSubscription: String? by defaults
    var scheduleExcludeTransportTypes: String? by defaults
    var serviceMerchantFilter: String? by defaults
    var shareOpinionLink: String? by defaults
    var showAddCardsButton: String? by defaults
    var showLineStage: String? by defaults
    var showLines: String? by defaults
    var showPoiOnMap: String? by defaults
    var showRouteList: String? by defaults
    var showStationCallout: String? by defaults
    var showTermsAndSocialLinks: String? by defaults
    var showTransport: String? by defaults
    var showTransportCallout: String? by defaults
    var showTransportCardNumber: String? by defaults
    var showTransportCardTypeSelection: String? by defaults
    var showsTopUpEntry: String? by defaults
    var skipProfileCheck: String? by defaults
    var smsTimer: String? by defaults
    var socialLinks: String? by defaults
    var socialLinksColored: String? by defaults
    var splashScreenTimer: String? by defaults
    var supportEmail: String? by defaults
    var tagNumberScanMode: String? by defaults
    var targetId: String? by defaults
    var tgOtpBot: String? by defaults
    var ticketPrefix: String? by defaults
    var ticketStoreMode: String? by defaults
    var ticketTimeZone: String? by defaults
    var tiles: String? by defaults
    var tilesUseBalance: String? by defaults
    var tilesUseMonitor: String? by defaults
    var tmpYemenWithdrawCutCode: String? by defaults
    var topup8UseUrl: String? by defaults
    var topupAllowed: String? by defaults
    var topupCode: String? by defaults
    var transactionFilter: String? by defaults
    var transactionTypeHide: String? by defaults
    var transportCardLimit: String? by defaults
    var transportCardMaskCode: String? by defaults
    var transportCardMaskNumber: String? by defaults
    var transportCardPredefinedCode: String? by defaults
    var transportCardSyncInterval: String? by defaults
    var useNewEventsApi: String? by defaults
    var validatePinRetries: String? by defaults
    var validatePinTimeout: String? by defaults
    var virtualCardLimit: String? by defaults
    var walletLimit: String? by defaults
    var wpOtpBot: String? by defaults

    /**
     * This second group behaves exactly like the first. Nothing in the class treats the two groups
     * differently: they share the one map and the one default rule.
     */
    var askForCheckout: String? by defaults
    var baseUrl: String? by defaults
    var cardBackgroundColor: String? by defaults
    var cardBorderColor: String? by defaults
    var cardRowMode: String? by defaults
    var charset: String? by defaults
    var clientCode: String? by defaults
    var clientId: String? by defaults
    var clientSecret: String? by defaults
    var currentOrderId: String? by defaults
    var defaultCategory: String? by defaults
    var defaultRouteColor: String? by defaults
    var defaultTagId: String? by defaults
    var failUrl: String? by defaults
    var feedbackForm: String? by defaults
    var followAttach: String? by defaults
    var holderName: String? by defaults
    var hostAddress: String? by defaults
    var hostName: String? by defaults
    var lastFareId: String? by defaults
    var newsSplit: String? by defaults
    var offlineAllowed: String? by defaults
    var optionalUpdatePeriodHours: String? by defaults
    var placeholderColor: String? by defaults
    var poiColor: String? by defaults
    var project: String? by defaults
    var quizTopicKey: String? by defaults
    var returnUrl: String? by defaults
    var secondaryColor: String? by defaults
    var sessionToken: String? by defaults
    var sharingEnabled: String? by defaults
    var showAuthorizationHint: String? by defaults
    var showMenuActions: String? by defaults
    var sortingEnabled: String? by defaults
    var successUrl: String? by defaults
    var tagAccountsDisabled: String? by defaults
    var textColor: String? by defaults
    var ticketFilter: String? by defaults
    var todayHeaderEnabled: String? by defaults
    var topupFailUrl: String? by defaults
    var topupUrl: String? by defaults
    var trafficSwitchForced: String? by defaults
    var transportCardQr: String? by defaults
    var virtualCardNumberCopy: String? by defaults
    var virtualCardQr: String? by defaults

    companion object {
        /**
         * Loads the bundled configuration: a raw resource holding one JSON object whose members are
         * the property names. A missing or unreadable resource gives an empty store.
         */
        fun from(context: Context, resId: Int): AppConfigStore {
            val values = HashMap<String, String?>()
            try {
                // use closes the stream even when reading throws. An unknown resId makes
                // openRawResource throw, which lands in the catch below. bufferedReader decodes
                // the bytes as UTF-8 by default.
                val text = context.resources.openRawResource(resId).bufferedReader().use { it.readText() }
                // The whole text must be one JSON object. A top-level array, an empty resource or
                // malformed text throws here, and the result is an empty store.
                val json = JSONObject(text)
                // Only top-level member names are iterated. Members nested inside an object value
                // are not split into keys of their own; they stay inside their parent's string.
                for (key in json.keys()) {
                    // isNull is checked first because JSONObject.NULL.toString() is "null".
                    // Without that check, a JSON null would be stored as the four-letter string
                    // instead of a real null. Other values keep their text form: strings
                    // unchanged, numbers and booleans as, say, "30" or "false", and nested objects
                    // or arrays as compact JSON such as [1,2].
                    values[key] = if (json.isNull(key)) null else json.get(key).toString()
                }
            } catch (e: Exception) {
                // Any exception, including a missing resource, leads here. Clearing makes loading
                // all-or-nothing: entries copied before the failure are dropped, so the store is
                // either fully loaded or empty.
                values.clear()
            }
            // The freshly built map is handed over directly, so the returned store is the only
            // holder of it.
            return AppConfigStore(values)
        }
    }
}
