/*
 * Answers the app's configuration questions through AppConfig, most of them read from an
 * AppConfigStore that holds raw strings. The store starts from a bundled resource. saveSelection
 * rebuilds it from that resource and then overlays country values, and city values over those.
 * saveClientConfig fills a separate set of fields from server-side channel and support settings.
 * Most getters parse the stored string on every read and apply a default, a range or a fallback,
 * so a rebuilt store shows up on the next read. The currency is the one value cached between
 * reads, and saveSelection clears that cache.
 */
package com.garratro.billet.clientv2.data.config

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.provider.Settings
import app.api.FareScreen
import api.Feature
import app.api.FileCache
import app.auth.AppConfig
import app.auth.ConfigField
import app.auth.CountryAndCity
import app.auth.SettingsStore
import app.bitmap.BuildConfigProvider
import app.format.normalizeCode
import app.intercity.order.DateInterval
import app.intercity.order.DocumentField
import app.intercity.order.PersonProfile
import app.intercity.order.TicketClass
import com.garratro.billet.clientv2.domain.helpers.DateUtils
import com.garratro.billet.clientv2.domain.helpers.PairNN
import com.garratro.billet.clientv2.domain.helpers.PairString
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import com.google.android.gms.maps.model.LatLng
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import menu.tiles.ServiceRef

/**
 * configResourceId is kept so that saveSelection can reload the bundled configuration. logger is
 * used only by the init block and is not kept as a property.
 */
class AppConfigImpl(
    private val context: Context,
    private val localSettings: SettingsStore,
    private val configResourceId: Int,
    logger: FileCache,
    private val providerBuildConfig: BuildConfigProvider
) : AppConfig {

    /**
     * Runs before configStore below is initialised, because Kotlin runs init blocks and property
     * initialisers in declaration order. It only logs.
     */
    init {
        logger.d("----- init ${AppConfigImpl::class.simpleName}")
    }

    /**
     * This is a var because saveSelection swaps in a freshly loaded copy before overlaying country
     * and city values. Without that swap, overrides from an earlier selection would carry over.
     */
    private var configStore: AppConfigStore = AppConfigStore.from(context, configResourceId)

    /**
     * Id of the city last passed to saveSelection. cityId falls back to it when the configuration
     * has no parsable targetId.
     */
    private var appliedCityId: Long? = null
    /**
     * Template URL of the saved city, or of its country when the city has none. displayCityName
     * returns it unless lockCityName is set.
     */
    private var cityUrl: String? = null

    /**
     * Holds the merged country and city params, with city entries written last so they replace
     * country entries under the same key. getParam and getBooleanParam look values up here.
     */
    private val params: MutableMap<String, String> = LinkedHashMap()

    /**
     * Null until a password policy has been parsed; isPasswordPolicyClient reads null as false.
     */
    private var passwordPolicyClient: Boolean? = null

    /**
     * Both are set only by saveSelection and stay null until it is first called. savedIsoCode and
     * defaultCityId read them.
     */
    override var countryConfig: CountryAndCity? = null
        private set
    override var cityConfig: CountryAndCity? = null
        private set

    /**
     * Cached result of the currency getter. saveSelection resets it to null so the next read
     * resolves it again.
     */
    private var currencyEx: CurrencyEx? = null

    // true until a currency has been resolved from the configuration or the locale
    private var currencyDirty: Boolean = true

    /**
     * Support addresses from the server's extended parameters. supportContact prefers them over
     * the bundled supportEmail when they are not blank.
     */
    private var supportEmails: String? = null

    /**
     * Set by saveClientConfig from the mobile channel's timeout entry. It becomes null when that
     * channel or entry is missing.
     */
    override var lockoutTimeout: Int? = null

    /**
     * Keeps its current value unless saveClientConfig finds a parsable stopSaleWithSeat or
     * migrate_time value, so this default lasts until one appears.
     */
    override var saleTimeout: Int = 60
        private set
    /**
     * saveClientConfig overwrites this on every call, so the initial 15 only holds before the
     * first call.
     */
    override var noSeatSaleLimit: Int = 15
        private set

    override var signUpEnabled: Boolean = true
    override var sessionLimit: Int = 4

    override var autoSelectSeats: Boolean = false
    override var manualSelectSeats: Boolean = false

    /**
     * These flags are read from configField by saveClientConfig and rewritten on every call.
     */
    override var enrCoachClassFlag: Boolean = false
    override var dayPeriodFlag: Boolean = false
    override var trainNumberFlag: Boolean = false

    /**
     * Derived in saveClientConfig from obs_train_kinds; the worked example is there.
     */
    override var coachTrainKind: Boolean = false
    override var coachWithoutSeats: Boolean = false

    override var obsRoundTrip: Boolean = false
    override var obsRoundTripWithoutSeats: Boolean = false

    override var stationWebSearch: Boolean = false

    private var refundMessage: String? = null

    /**
     * Replaced only when the mobile channel gives a parsable salePeriodWithSeat; otherwise the
     * previous value remains.
     */
    override var salePeriodWithSeat: Int = 21600
        private set
    /**
     * Same rule as salePeriodWithSeat, fed by salePeriodNoSeat.
     */
    override var salePeriodNoSeat: Int = 1440
        private set

    override var showStationsWebSearch: Boolean = false
    override var forgotPasswordDisabled: Boolean = false

    override var supportPhone: String? = null

    /**
     * Profile values from the channel's custom_profiles, split on ';' or ',' with blank entries
     * dropped. It is null when the channel or the parameter is missing.
     */
    override var personProfilesFilter: Array<String>? = null
    /**
     * Coach class names from the channel's enr_coach_class, returned unchanged by
     * allowedTicketClassNames.
     */
    private var enrCoachClasses: Array<String>? = null
    override fun allowedTicketClassNames(): Array<String>? = enrCoachClasses

    /**
     * Form definitions from configField. isSignUpConfigured needs both sign-up values to be
     * non-blank.
     */
    override var signUpForm: String? = null
    override var signUpFormRequired: String? = null
    override var passengerForm: String? = null
    override var passengerFormRequired: String? = null

    override var paymentManual: String? = null
    override var termsText: String? = null
    override var privacyPolicy: String? = null

    /**
     * Built by saveClientConfig from the enabled support fields. Each list is replaced as a whole,
     * so a call with no matching fields leaves it empty.
     */
    override var personProfiles: List<PersonProfile> = emptyList()
        private set
    override var documentFields: List<DocumentField> = emptyList()
        private set
    override var dayPeriodRules: List<DateInterval> = emptyList()
        private set
    /**
     * Enabled enr_coach_class support fields as TicketClass values, exposed through
     * ticketClasses().
     */
    private var coachClassRules: List<TicketClass> = emptyList()
    override fun ticketClasses(): List<TicketClass> = coachClassRules

    /**
     * Starts as false and is replaced in saveClientConfig by
     * configField.getBoolean("useLoginPrefix"). useLoginPrefix reads null as false.
     */
    private var useLoginPrefixFlag: Boolean? = false

    // lock timeout in minutes
    private var lockTimeout: Int? = null

    // password policy
    private var passwordPatternValue: String? = null
    /**
     * Policy text for the language that was current when the policy was applied. A later language
     * change does not update it until a policy is applied again.
     */
    private var localizedPasswordText: String? = null

    /**
     * Parsed on every read. The raw list is split on ',' without trimming, codes reach
     * ServiceRef.fromCode as they are, and any code it maps to null is dropped.
     */
    override val tiles: List<ServiceRef>
        get() = configStore.tiles?.split(",")
            ?.mapNotNull { ServiceRef.fromCode(it) }
            ?: emptyList()

    /**
     * String?.toBoolean, used by most flags below, gives true only for a case-insensitive "true";
     * null and any other text give false.
     */
    override val isTilesUseBalance: Boolean
        get() = configStore.tilesUseBalance.toBoolean()

    /**
     * Blank counts as unset, so callers get null rather than an empty code.
     */
    override val defaultLanguage: String?
        get() = configStore.defaultLanguage.takeUnless { it.isNullOrBlank() }

    /**
     * A missing or unparsable value gives 16. Parsed values are clamped, so "5000" gives 2400 and
     * "-7" gives -1.
     */
    override val routesCacheHours: Int
        get() = (configStore.routesCacheHours?.toIntOrNull() ?: 16).coerceIn(-1..2400)

    /**
     * A zero scale is reported as null, the same as a missing or unparsable one.
     */
    override fun pathMapImage(): Int?
        = configStore.mapImageScale?.toIntOrNull()?.takeUnless { it == 0 }

    /**
     * Takes locationCenter first, then coordinates (which saveSelection can override per city),
     * then the built-in pair. The string is split on ','.
     */
    override fun defaultLocation(): LatLng
        {
            val coordinates = configStore.locationCenter
                ?: configStore.coordinates
                ?: "46.199467, 6.151740"
            val parts = coordinates.split(",")
            return try {
                LatLng(parts[0].toDouble(), parts[1].toDouble())
            } catch (e: Exception) {
                LatLng(46.199467, 6.15174)
            }
        }

    /**
     * Negative values clamp to 0 and values above 10000 clamp to 10000. A missing or non-numeric
     * value gives 700.
     */
    override val nearPointsDistance: Float
        get() = configStore.nearPointsDistance?.toFloatOrNull()?.coerceIn(0f..10000f) ?: 700f

    override val defaultPinLength: Int
        get() = 5

    override fun channelCodes(): String?
        = configStore.otpCodeProvider.takeUnless { it.isNullOrBlank() }

    override val isExtendedEvents: Boolean
        get() = configStore.extendedEvents.toBoolean()

    override fun pricesImage(): Int?
        = configStore.priceImageScale?.toIntOrNull()?.takeUnless { it == 0 }

    override fun ticketTag(): String?
        = configStore.ticketPrefix.takeUnless { it.isNullOrBlank() }

    /**
     * A missing or non-numeric limit means no limit (Int.MAX_VALUE). An explicit "0" makes
     * isVirtualCardsEnabled false.
     */
    override val virtualCardLimit: Int
        get() = configStore.virtualCardLimit?.toIntOrNull() ?: Int.MAX_VALUE

    /**
     * Negative modes are raised to 0, so "-2" and a missing value both give 0.
     */
    override val ticketStoreMode: Int
        get() = configStore.ticketStoreMode?.toIntOrNull()?.let { if (it < 0) 0 else it } ?: 0

    override val isAllowAppReview: Boolean
        get() = configStore.allowAppReview.toBoolean()

    /**
     * A missing value means shown. Any present value other than a case-insensitive "true" hides
     * the button.
     */
    override val isShowAddCardsButton: Boolean
        get() = configStore.showAddCardsButton?.toBoolean() ?: true

    override val isNoCityIdForTransport: Boolean
        get() = configStore.noCityIdForTransport.toBoolean()

    override val isAllowSecondCurrency: Boolean
        get() = configStore.allowSecondCurrency.toBoolean()

    /**
     * Entries are split on ',' and kept untrimmed, with blank ones dropped. A list that ends up
     * empty is returned as null, not as an empty array.
     */
    override val qrSettings: Array<String>?
        get() = configStore.qrPrefixes?.split(",")
            ?.mapNotNull { it.takeUnless { prefix -> prefix.isBlank() } }
            ?.takeIf { it.isNotEmpty() }
            ?.toTypedArray()

    /**
     * Negative or non-numeric values give 0.
     */
    override val appLockoutSeconds: Int
        get() = configStore.appLockoutSeconds?.toIntOrNull()?.takeUnless { it < 0 } ?: 0

    /**
     * refundMessage is set only by saveClientConfig, so this is null before that call.
     */
    override val partialRefundMessage: String?
        get() = refundMessage.takeUnless { it.isNullOrBlank() }

    override val isLoginByPhone: Boolean
        get() = configStore.loginByPhone.toBoolean()

    override fun isServerRoutingEnabled(): Boolean
        = configStore.ghRouteSearch.toBoolean()

    // localized value first, then English, then the plain key; anything but true/false gives the default
    override fun getBooleanParam(param: String, defaultValue: Boolean): Boolean {
        // Only the first key found counts. With language de, params holding foo_de = "yes" and foo
        // = "true" return the default: the localized "yes" is neither true nor false, and foo is
        // never tried.
        val value = (params["${param}_${localSettings.languageCode}"]
            ?: params["${param}_en"]
            ?: params[param])
            ?.lowercase()
            ?.trim()
        // After lowercase and trim, " True " becomes "true". A missing key leaves value null,
        // which also returns the default.
        if ("false" != value && "true" != value) {
            return defaultValue
        }
        // At this point value is exactly "true" or "false".
        return value.toBoolean()
    }

    override fun isEmailVerificationRequired(): Boolean
        = configStore.changeContactDetailsCodeEnabled.toBoolean()

    override val isAddRP: Boolean
        get() = configStore.addRP.toBoolean()

    /**
     * Only a value that reads "false" after lowercasing and trimming hides them; a missing value
     * shows them.
     */
    override val isShowTermsAndSocialLinks: Boolean
        get() = configStore.showTermsAndSocialLinks?.lowercase()?.trim() != "false"

    override val isMaskAppThumbnail: Boolean
        get() = configStore.maskAppThumbnail.toBoolean()

    // any (or, with all, every) item present in the menu content
    override fun isScreenEnabled(vararg items: FareScreen, all: Boolean): Boolean {
        // With no items there is nothing to match, so both the any form and the all form give
        // false.
        if (items.isEmpty()) {
            return false
        }
        val itemSet = items.toSet()
        if (!all) {
            // visibleScreens (menuContent) and menuItems (menuContentSa) are checked separately,
            // and a match in either is enough.
            return (visibleScreens intersect itemSet).isNotEmpty()
                    || (menuItems() intersect itemSet).isNotEmpty()
        }
        // With all, the items may be spread across both lists. A present only in menuContent and B
        // present only in menuContentSa still passes.
        return (visibleScreens + menuItems()).containsAll(itemSet)
    }

    /**
     * Split on ',' or ';', trimmed, with non-numbers dropped: "1; 2,x" gives [1, 2]. An empty
     * result is null.
     */
    override val icTicketTypeFilter: List<Int>?
        get() = configStore.icTicketTypeFilter?.split(",", ";")
            ?.mapNotNull { it.trim().toIntOrNull() }
            ?.takeIf { it.isNotEmpty() }

    override fun getDailyPeriodType(): DateUtils.PeriodType?
        = DateUtils.PeriodType.getByCode(configStore.fareFilterDayPeriod)

    override val useTransportQr: Boolean
        get() = configStore.allowQrPayTransport.toBoolean()

    override val visibleScreens: List<FareScreen>
        get() = FareScreen.parseList(configStore.menuContent)

    /**
     * Joins the three raw strings with commas, and a missing one appears as the text null. The
     * value changes whenever any of the three settings changes.
     */
    override val transactionFilterSignature: String
        get() = "${configStore.transactionFilter},${configStore.eventsExcludeActions},${configStore.transactionTypeHide}"

    /**
     * A missing or unparsable value gives 0, and negatives are raised to 0.
     */
    override val minimalVersion: Int
        get() = (configStore.minimalVersion?.toIntOrNull() ?: 0).coerceIn(0..Int.MAX_VALUE)

    override fun isWeeklyUseActivated(): Boolean
        = configStore.fareFilterWeekUseActivated.toBoolean()

    override val isShowPoiOnMap: Boolean
        get() = configStore.showPoiOnMap.toBoolean()

    override fun isJallaDexEnabled(): Boolean
        = configStore.jallaDexEnable.toBoolean()

    // time is "HH:mm" or "HH:mm:ss", applied to the given day
    fun parseTimeOnDate(day: Date, time: String): Date? {
        // Trailing empty parts are dropped, so "08:30:" still reads as hour 8, minute 30.
        val parts = time.split(Regex(":")).dropLastWhile { it.isEmpty() }.toTypedArray()
        // A single part such as "8" fails on parts[1], and a non-number fails in toInt; either way
        // the caller gets null.
        return try {
            val hour = parts[0].toInt()
            val minute = parts[1].toInt()
            val second = if (parts.size > 2) parts[2].toInt() else 0
            // Calendar.getInstance is lenient, so out-of-range fields roll over: "25:00" lands at
            // 01:00 on the following day. The millisecond field taken from day is not reset.
            val calendar = Calendar.getInstance()
            calendar.time = day
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, second)
            calendar.time
        } catch (e: Exception) {
            null
        }
    }

    override val isAllowUnblockVirtual: Boolean
        get() = configStore.allowUnblockVirtual?.lowercase()?.trim() != "false"

    /**
     * A missing or non-numeric value gives 0, and values below -1 are raised to -1.
     */
    override val transportCardSyncInterval: Int
        get() = (configStore.transportCardSyncInterval?.toIntOrNull() ?: 0).coerceIn(-1, Int.MAX_VALUE)

    /**
     * The default mask has 16 '#' placeholders, which numberMaxLength counts.
     */
    override val transportCardMaskNumber: String?
        get() = configStore.transportCardMaskNumber.takeUnless { it.isNullOrBlank() }
            ?: "#### #### #### ####"

    override val privacyPolicyUrl: String?
        get() = configStore.privacyPolicyUrl.takeUnless { it.isNullOrBlank() }

    /**
     * Allowed unless the value reads "false" after lowercasing and trimming; a missing value means
     * allowed.
     */
    override fun isNumberInputAllowed(): Boolean
        = configStore.allowEnterTransportCardNumber?.lowercase()?.trim() != "false"

    /**
     * Values below 1, including 0, mean no limit, as does a missing value.
     */
    override val activeTicketLimit: Int
        get() = configStore.activeTicketLimit?.toIntOrNull()?.takeUnless { it < 1 } ?: Int.MAX_VALUE

    /**
     * Needs both the configured flag and device NFC support as reported by the settings store.
     */
    override val useTransportNfc: Boolean
        get() = configStore.allowNfcPayTransport.toBoolean() && localSettings.isNfcSupported

    // routeColors is "route:color;route:color"; first parsable color for the route
    override fun colorOverride(routeName: String?): Int? {
        // Without a route name there is no override, and routeColors is not read.
        if (routeName == null) {
            return null
        }
        // Entries are split on ';' and each on ':', with both sides trimmed. The name must match
        // exactly, case included. An entry with a second ':' has more than two parts and is
        // skipped.
        return configStore.routeColors
            ?.split(';')
            ?.map { it.trim() }
            ?.mapNotNull { entry ->
                val parts = entry.split(':').map { it.trim() }
                if (parts.size == 2 && parts[0] == routeName && !parts[1].isBlank()) {
                    PairString(parts[0], parts[1])
                } else {
                    null
                }
            }
            ?.firstNotNullOfOrNull { pair ->
                try {
                    Color.parseColor(pair.second)
                } catch (e: Exception) {
                    null
                }
            }
    }

    override val currency: CurrencyEx
        get() {
            // Recomputes while nothing is cached or the cache is marked dirty. Once a code has
            // resolved, later reads return the cache until saveSelection clears it.
            if (currencyEx == null || currencyDirty) {
                val code = configStore.currency
                // Only three-letter codes are tried. A CurrencyEx.forCode failure is swallowed and
                // leaves currencyEx as it was.
                if (code != null && code.length == 3) {
                    try {
                        currencyEx = CurrencyEx.forCode(configStore.currency!!)
                        currencyDirty = false
                    } catch (e: Exception) {
                    }
                }
                // The locale step runs only while nothing is held. After a USD fallback, a dirty
                // read retries the configured code but skips the locale.
                if (currencyEx == null) {
                    try {
                        // With no saved country code, the Locale's country part is empty, so
                        // Currency.getInstance throws, and the exception is swallowed.
                        val currencyCode = Currency.getInstance(
                            Locale(localSettings.languageCode, localSettings.countryCode ?: "")
                        ).currencyCode
                        currencyEx = CurrencyEx.forCode(currencyCode)
                        currencyDirty = false
                    } catch (e: Exception) {
                    }
                }
                // This is the last resort. currencyDirty stays true here, so later reads keep
                // retrying the configured code.
                if (currencyEx == null) {
                    currencyEx = CurrencyEx.forCode("USD")
                }
            }
            return currencyEx!!
        }

    /**
     * Called from both saveSelection and saveClientConfig. Whichever of them last passes a
     * parsable policy decides the three policy fields.
     */
    fun applyPolicyJson(json: String?) {
        // A null json, or one PasswordPolicy.parse rejects, leaves all three policy fields as they
        // were; nothing is cleared.
        if (json != null) {
            val policy = PasswordPolicy.parse(json)
            if (policy != null) {
                passwordPolicyClient = policy.isRoleClient()
                passwordPatternValue = policy.getValidPasswordPattern()
                // The localized text is taken for the language current at this call.
                localizedPasswordText = policy.getLocalizedPasswordText(localSettings.languageCode)
            }
        }
    }

    override fun isPhoneAllowed(login: String?): Boolean {
        // A blank login, a blank list, or a list made only of separators all answer false.
        if (login.isNullOrBlank()) {
            return false
        }
        val raw = configStore.loginList
        if (raw.isNullOrBlank()) {
            return false
        }
        // Entries are split on ';' or ',', trimmed and lowercased. The login is lowercased but not
        // trimmed, so " User1" does not match an entry "user1".
        val logins = raw.split(";", ",")
            .map { it.trim().lowercase() }
            .mapNotNull { it.takeUnless { entry -> entry.isBlank() } }
        if (logins.isEmpty()) {
            return false
        }
        return logins.contains(login.lowercase())
    }

    override val useV3Events: Boolean
        get() = configStore.useNewEventsApi.toBoolean()

    /**
     * "12, -3, x, 7" gives [12, 7]: non-numbers are dropped, then zero and negatives. An empty
     * result is null.
     */
    override val serviceMerchantFilter: List<Long>?
        get() = configStore.serviceMerchantFilter?.split(",")
            ?.mapNotNull { it.trim().toLongOrNull() }
            ?.filter { it > 0L }
            ?.takeIf { it.isNotEmpty() }

    override val isRequireUpdateCity: Boolean
        get() = configStore.requireUpdateCity.toBoolean()

    /**
     * A missing or non-numeric value means no limit.
     */
    override fun maxSaveAttempts(): Int
        = configStore.addTransportErrorLimit?.toIntOrNull() ?: Int.MAX_VALUE

    override val drawerLink2: String?
        get() = configStore.drawerLink2.takeUnless { it.isNullOrBlank() }

    override val nfcTokenFormat: String?
        get() = configStore.nfcTokenFormat.takeUnless { it.isNullOrBlank() }

    /**
     * Clamped to 1..10 when parsable, so "0" gives 1 and "50" gives 10. A missing value gives 1.
     */
    override fun maxRoutes(): Int
        = configStore.pathMaxResults?.toIntOrNull()?.coerceIn(1..10) ?: 1

    override val isShowsTopUpEntry: Boolean
        get() = configStore.showsTopUpEntry.toBoolean()

    override val isPasswordPolicyClient: Boolean
        get() = passwordPolicyClient ?: false

    override fun isMonthlyUseActivated(): Boolean
        = configStore.fareFilterMonthUseActivated.toBoolean()

    /**
     * A missing or unparsable value gives 0.00002, and the value is not range-checked.
     */
    override val ghRouteWalkSpeed: Double
        get() = configStore.ghRouteWalkSpeed?.toDoubleOrNull() ?: 0.00002

    override val isAllowUsernameLogin: Boolean
        get() = configStore.allowUsernameLogin.toBoolean()

    override val isStcPay: Boolean
        get() = configStore.enableHyperPayStcPay.toBoolean()

    // city values override country values, both override the bundled configuration
    override fun saveSelection(country: CountryAndCity, city: CountryAndCity) {
        // The reload comes first because every getConfigValue call below uses the current store
        // value as its default. Without a fresh copy, a key set by the previous city but absent
        // from the new one would survive.
        configStore = AppConfigStore.from(context, configResourceId)
        appliedCityId = city.id
        // Forces the currency getter to resolve again, since the currency key may change below.
        currencyEx = null
        currencyDirty = true
        // Stored for displayCityName.
        cityUrl = city.templateUrl ?: country.templateUrl
        // params is rebuilt from scratch. City entries are put last and replace country entries
        // with the same key.
        params.clear()
        params.putAll(country.params)
        params.putAll(city.params)

        // Each line resolves one key: the city value, else the country value, else the freshly
        // loaded bundled value. The lines do not depend on one another.
        configStore.otpCodeProvider = getConfigValue(city, country, "otpCodeProvider", configStore.otpCodeProvider)
        configStore.tgOtpBot = getConfigValue(city, country, "tgOtpBot", configStore.tgOtpBot)
        configStore.wpOtpBot = getConfigValue(city, country, "wpOtpBot", configStore.wpOtpBot)
        configStore.maskAppThumbnail = getConfigValue(city, country, "maskAppThumbnail", configStore.maskAppThumbnail)
        configStore.colorPrimaryDark = getConfigValue(city, country, "colorPrimaryDark", configStore.colorPrimaryDark)
        configStore.colorPrimaryDarkNight = getConfigValue(city, country, "colorPrimaryDarkNight", configStore.colorPrimaryDarkNight)
        configStore.colorAccent = getConfigValue(city, country, "colorAccent", configStore.colorAccent)
        configStore.colorAccentNight = getConfigValue(city, country, "colorAccentNight", configStore.colorAccentNight)
        configStore.colorsHeader = getConfigValue(city, country, "colorsHeader", configStore.colorsHeader)
        configStore.colorsHeaderNight = getConfigValue(city, country, "colorsHeaderNight", configStore.colorsHeaderNight)
        configStore.defaultLanguage = getConfigValue(city, country, "defaultLanguage", configStore.defaultLanguage)
        configStore.minimalVersion = getConfigValue(city, country, "minimalVersion", configStore.minimalVersion)
        configStore.minimalVersionBlock = getConfigValue(city, country, "minimalVersionBlock", configStore.minimalVersionBlock)
        configStore.shareOpinionLink = getConfigValue(city, country, "shareOpinionLink", configStore.shareOpinionLink)
        configStore.feedbackMoreUrl = getConfigValue(city, country, "feedbackMoreUrl", configStore.feedbackMoreUrl)
        configStore.currency = getConfigValue(city, country, "currency", configStore.currency)
        configStore.icTicketTypeFilter = getConfigValue(city, country, "icTicketTypeFilter", configStore.icTicketTypeFilter)
        configStore.targetId = getConfigValue(city, country, "targetId", configStore.targetId)
        configStore.nfcTokenFormat = getConfigValue(city, country, "nfcTokenFormat", configStore.nfcTokenFormat)
        configStore.faqBinaryId = getConfigValue(city, country, "faqBinaryId", configStore.faqBinaryId)
        configStore.formatQR = getConfigValue(city, country, "formatQR", configStore.formatQR)
        configStore.coordinates = getConfigValue(city, country, "coordinates", configStore.coordinates)
        configStore.fareAdVersion = getConfigValue(city, country, "fareAdVersion", configStore.fareAdVersion)
        configStore.ticketPrefix = getConfigValue(city, country, "ticketPrefix", configStore.ticketPrefix)
        configStore.supportEmail = getConfigValue(city, country, "supportEmail", configStore.supportEmail)
        configStore.menuFirstItemSa = getConfigValue(city, country, "menuFirstItemSa", configStore.menuFirstItemSa)
        configStore.menuContent = getConfigValue(city, country, "menuContent", configStore.menuContent)
        configStore.loginType = getConfigValue(city, country, "loginType", configStore.loginType)
        configStore.bottomMenuContent = getConfigValue(city, country, "bottomMenuContent", configStore.bottomMenuContent)
        configStore.qrPrefixes = getConfigValue(city, country, "qrPrefixes", configStore.qrPrefixes)
        configStore.amountPayFromEmpty = getConfigValue(city, country, "amountPayFromEmpty", configStore.amountPayFromEmpty)
        configStore.maxTopupAmount = getConfigValue(city, country, "maxTopupAmount", configStore.maxTopupAmount)
        configStore.pathMaxResults = getConfigValue(city, country, "pathMaxResults", configStore.pathMaxResults)
        configStore.transactionFilter = getConfigValue(city, country, "transactionFilter", configStore.transactionFilter)
        configStore.transactionTypeHide = getConfigValue(city, country, "transactionTypeHide", configStore.transactionTypeHide)
        configStore.routeColors = getConfigValue(city, country, "routeColors", configStore.routeColors)
        configStore.topupCode = getConfigValue(city, country, "topupCode", configStore.topupCode)
        configStore.nearPointsDistance = getConfigValue(city, country, "nearPointsDistance", configStore.nearPointsDistance)
        configStore.ghRouteWalkSpeed = getConfigValue(city, country, "ghRouteWalkSpeed", configStore.ghRouteWalkSpeed)
        configStore.qrPayBarWidth = getConfigValue(city, country, "qrPayBarWidth", configStore.qrPayBarWidth)
        configStore.addressSearchMaxKm = getConfigValue(city, country, "addressSearchMaxKm", configStore.addressSearchMaxKm)
        // The key read here is transportCardPredefinedCode, which also fills
        // transportCardPredefinedCode further down. When city or country sets that key, both
        // fields get its value; otherwise each keeps its own bundled value.
        configStore.predefinedCardCode = getConfigValue(city, country, "transportCardPredefinedCode", configStore.predefinedCardCode)
        configStore.enableHyperPayStcPay = getConfigValue(city, country, "enableHyperPayStcPay", configStore.enableHyperPayStcPay)
        configStore.disablePaymentSystemSelectHyperPay = getConfigValue(city, country, "disablePaymentSystemSelectHyperPay", configStore.disablePaymentSystemSelectHyperPay)
        configStore.payment3dsSeconds = getConfigValue(city, country, "payment3dsSeconds", configStore.payment3dsSeconds)
        configStore.allowSaveMapPosition = getConfigValue(city, country, "allowSaveMapPosition", configStore.allowSaveMapPosition)
        configStore.bannerUrl = getConfigValue(city, country, "bannerUrl", configStore.bannerUrl)
        configStore.bannerUrlApiKey = getConfigValue(city, country, "bannerUrlApiKey", configStore.bannerUrlApiKey)
        configStore.allowNfcPayTransport = getConfigValue(city, country, "allowNfcPayTransport", configStore.allowNfcPayTransport)
        configStore.allowNfcPayVirtual = getConfigValue(city, country, "allowNfcPayVirtual", configStore.allowNfcPayVirtual)
        configStore.ticketTimeZone = getConfigValue(city, country, "ticketTimeZone", configStore.ticketTimeZone)
        configStore.socialLinks = getConfigValue(city, country, "socialLinks", configStore.socialLinks)
        configStore.socialLinksColored = getConfigValue(city, country, "socialLinksColored", configStore.socialLinksColored)
        configStore.showAddCardsButton = getConfigValue(city, country, "showAddCardsButton", configStore.showAddCardsButton)
        configStore.disableExtendedLogin = getConfigValue(city, country, "disableExtendedLogin", configStore.disableExtendedLogin)
        configStore.privacyPolicyUrl = getConfigValue(city, country, "privacyPolicyUrl", configStore.privacyPolicyUrl)
        configStore.useNewEventsApi = getConfigValue(city, country, "useNewEventsApi", configStore.useNewEventsApi)
        configStore.allowImportantNews = getConfigValue(city, country, "allowImportantNews", configStore.allowImportantNews)
        configStore.newsOnMainScreenMode = getConfigValue(city, country, "newsOnMainScreenMode", configStore.newsOnMainScreenMode)
        configStore.showLineStage = getConfigValue(city, country, "showLineStage", configStore.showLineStage)
        configStore.allowQrPayTransport = getConfigValue(city, country, "allowQrPayTransport", configStore.allowQrPayTransport)
        configStore.allowGooglePay = getConfigValue(city, country, "allowGooglePay", configStore.allowGooglePay)
        configStore.allowSamsungPay = getConfigValue(city, country, "allowSamsungPay", configStore.allowSamsungPay)
        configStore.forceGooglePay = getConfigValue(city, country, "forceGooglePay", configStore.forceGooglePay)
        configStore.forceSamsungPay = getConfigValue(city, country, "forceSamsungPay", configStore.forceSamsungPay)
        configStore.smsTimer = getConfigValue(city, country, "smsTimer", configStore.smsTimer)
        configStore.eventMapToolbar = getConfigValue(city, country, "eventMapToolbar", configStore.eventMapToolbar)
        configStore.allowDeleteTransport = getConfigValue(city, country, "allowDeleteTransport", configStore.allowDeleteTransport)
        configStore.allowDeleteVirtual = getConfigValue(city, country, "allowDeleteVirtual", configStore.allowDeleteVirtual)
        configStore.allowDeleteBank = getConfigValue(city, country, "allowDeleteBank", configStore.allowDeleteBank)
        configStore.allowDeleteWithSubscription = getConfigValue(city, country, "allowDeleteWithSubscription", configStore.allowDeleteWithSubscription)
        configStore.ticketStoreMode = getConfigValue(city, country, "ticketStoreMode", configStore.ticketStoreMode)
        configStore.allowQrPayVirtual = getConfigValue(city, country, "allowQrPayVirtual", configStore.allowQrPayVirtual)
        configStore.transportCardQr = getConfigValue(city, country, "transportCardQr", configStore.transportCardQr)
        configStore.virtualCardQr = getConfigValue(city, country, "virtualCardQr", configStore.virtualCardQr)
        configStore.virtualCardNumberCopy = getConfigValue(city, country, "virtualCardNumberCopy", configStore.virtualCardNumberCopy)
        configStore.fareFilterMonthPeriod = getConfigValue(city, country, "fareFilterMonthPeriod", configStore.fareFilterMonthPeriod)
        configStore.fareFilterWeekPeriod = getConfigValue(city, country, "fareFilterWeekPeriod", configStore.fareFilterWeekPeriod)
        configStore.fareFilterDayPeriod = getConfigValue(city, country, "fareFilterDayPeriod", configStore.fareFilterDayPeriod)
        configStore.fareFilterMonthPeriodCount = getConfigValue(city, country, "fareFilterMonthPeriodCount", configStore.fareFilterMonthPeriodCount)
        configStore.fareFilterWeekPeriodCount = getConfigValue(city, country, "fareFilterWeekPeriodCount", configStore.fareFilterWeekPeriodCount)
        configStore.fareFilterDayPeriodCount = getConfigValue(city, country, "fareFilterDayPeriodCount", configStore.fareFilterDayPeriodCount)
        configStore.fareFilterMonthUseActivated = getConfigValue(city, country, "fareFilterMonthUseActivated", configStore.fareFilterMonthUseActivated)
        configStore.fareFilterWeekUseActivated = getConfigValue(city, country, "fareFilterWeekUseActivated", configStore.fareFilterWeekUseActivated)
        configStore.fareFilterDayUseActivated = getConfigValue(city, country, "fareFilterDayUseActivated", configStore.fareFilterDayUseActivated)
        configStore.allowAppReview = getConfigValue(city, country, "allowAppReview", configStore.allowAppReview)
        configStore.disableTicketPurchaseInCards = getConfigValue(city, country, "disableTicketPurchaseInCards", configStore.disableTicketPurchaseInCards)
        configStore.eventsExcludeActions = getConfigValue(city, country, "eventsExcludeActions", configStore.eventsExcludeActions)
        configStore.priceImageScale = getConfigValue(city, country, "priceImageScale", configStore.priceImageScale)
        configStore.mapImageScale = getConfigValue(city, country, "mapImageScale", configStore.mapImageScale)
        configStore.validatePinRetries = getConfigValue(city, country, "validatePinRetries", configStore.validatePinRetries)
        configStore.limitRegistrationType = getConfigValue(city, country, "limitRegistrationType", configStore.limitRegistrationType)
        configStore.allowPushPermissionRequest = getConfigValue(city, country, "allowPushPermissionRequest", configStore.allowPushPermissionRequest)
        configStore.allowPOI = getConfigValue(city, country, "allowPOI", configStore.allowPOI)
        configStore.allowUsernameLogin = getConfigValue(city, country, "allowUsernameLogin", configStore.allowUsernameLogin)
        configStore.showPoiOnMap = getConfigValue(city, country, "showPoiOnMap", configStore.showPoiOnMap)
        configStore.hideAddAccount = getConfigValue(city, country, "hideAddAccount", configStore.hideAddAccount)
        configStore.skipProfileCheck = getConfigValue(city, country, "skipProfileCheck", configStore.skipProfileCheck)
        configStore.allowSecondCurrency = getConfigValue(city, country, "allowSecondCurrency", configStore.allowSecondCurrency)
        configStore.allowUserProfileBlock = getConfigValue(city, country, "allowUserProfileBlock", configStore.allowUserProfileBlock)
        configStore.allowChangeCityOnMap = getConfigValue(city, country, "allowChangeCityOnMap", configStore.allowChangeCityOnMap)
        configStore.allowCursorAccess = getConfigValue(city, country, "allowCursorAccess", configStore.allowCursorAccess)
        configStore.fareAdShow = getConfigValue(city, country, "fareAdShow", configStore.fareAdShow)
        configStore.allowTracking = getConfigValue(city, country, "allowTracking", configStore.allowTracking)
        configStore.disableTransportApproximation = getConfigValue(city, country, "disableTransportApproximation", configStore.disableTransportApproximation)
        configStore.allowGeneratePassword = getConfigValue(city, country, "allowGeneratePassword", configStore.allowGeneratePassword)
        configStore.menuFirstItem = getConfigValue(city, country, "menuFirstItem", configStore.menuFirstItem)
        configStore.menuContentSa = getConfigValue(city, country, "menuContentSa", configStore.menuContentSa)
        configStore.bottomMenuContentSa = getConfigValue(city, country, "bottomMenuContentSa", configStore.bottomMenuContentSa)
        configStore.forceNfcCheckEveryStart = getConfigValue(city, country, "forceNfcCheckEveryStart", configStore.forceNfcCheckEveryStart)
        configStore.topup8UseUrl = getConfigValue(city, country, "topup8UseUrl", configStore.topup8UseUrl)
        configStore.scanQrDisableCheckBalanceSubscription = getConfigValue(city, country, "scanQrDisableCheckBalanceSubscription", configStore.scanQrDisableCheckBalanceSubscription)
        configStore.scanQrDisableCheckBalanceAll = getConfigValue(city, country, "scanQrDisableCheckBalanceAll", configStore.scanQrDisableCheckBalanceAll)
        configStore.disablePayFromEmptyFare = getConfigValue(city, country, "disablePayFromEmptyFare", configStore.disablePayFromEmptyFare)
        configStore.disablePayFromEmpty = getConfigValue(city, country, "disablePayFromEmpty", configStore.disablePayFromEmpty)
        configStore.jallaDexEnable = getConfigValue(city, country, "jallaDexEnable", configStore.jallaDexEnable)
        configStore.extendedEvents = getConfigValue(city, country, "extendedEvents", configStore.extendedEvents)
        configStore.hideTripChart = getConfigValue(city, country, "hideTripChart", configStore.hideTripChart)
        configStore.ghRouteExtended = getConfigValue(city, country, "ghRouteExtended", configStore.ghRouteExtended)
        configStore.ghRouteSearch = getConfigValue(city, country, "ghRouteSearch", configStore.ghRouteSearch)
        configStore.showLines = getConfigValue(city, country, "showLines", configStore.showLines)
        configStore.showTransport = getConfigValue(city, country, "showTransport", configStore.showTransport)
        configStore.showStationCallout = getConfigValue(city, country, "showStationCallout", configStore.showStationCallout)
        configStore.showTransportCallout = getConfigValue(city, country, "showTransportCallout", configStore.showTransportCallout)
        configStore.showRouteList = getConfigValue(city, country, "showRouteList", configStore.showRouteList)
        configStore.allowPathFind = getConfigValue(city, country, "allowPathFind", configStore.allowPathFind)
        configStore.mapImageLegend = getConfigValue(city, country, "mapImageLegend", configStore.mapImageLegend)
        configStore.tilesUseBalance = getConfigValue(city, country, "tilesUseBalance", configStore.tilesUseBalance)
        configStore.tilesUseMonitor = getConfigValue(city, country, "tilesUseMonitor", configStore.tilesUseMonitor)
        configStore.allowSkipPin = getConfigValue(city, country, "allowSkipPin", configStore.allowSkipPin)
        configStore.createPinCheck = getConfigValue(city, country, "createPinCheck", configStore.createPinCheck)
        configStore.validatePinTimeout = getConfigValue(city, country, "validatePinTimeout", configStore.validatePinTimeout)
        configStore.drawerLink1 = getConfigValue(city, country, "drawerLink1", configStore.drawerLink1)
        configStore.drawerLink2 = getConfigValue(city, country, "drawerLink2", configStore.drawerLink2)
        configStore.drawerLink3 = getConfigValue(city, country, "drawerLink3", configStore.drawerLink3)
        configStore.credentialsSafeMode = getConfigValue(city, country, "credentialsSafeMode", configStore.credentialsSafeMode)
        configStore.intercityShowObsStationsOnly = getConfigValue(city, country, "intercityShowObsStationsOnly", configStore.intercityShowObsStationsOnly)
        configStore.allowRemovePassengers = getConfigValue(city, country, "allowRemovePassengers", configStore.allowRemovePassengers)
        configStore.currentOrderId = getConfigValue(city, country, "currentOrderId", configStore.currentOrderId)
        configStore.allowDeleteAccount = getConfigValue(city, country, "allowDeleteAccount", configStore.allowDeleteAccount)
        configStore.allowFundsTransfer = getConfigValue(city, country, "allowFundsTransfer", configStore.allowFundsTransfer)
        configStore.allowDeleteExternal = getConfigValue(city, country, "allowDeleteExternal", configStore.allowDeleteExternal)
        configStore.forceUsePin = getConfigValue(city, country, "forceUsePin", configStore.forceUsePin)
        configStore.allowBlockVirtual = getConfigValue(city, country, "allowBlockVirtual", configStore.allowBlockVirtual)
        configStore.allowBlockTransport = getConfigValue(city, country, "allowBlockTransport", configStore.allowBlockTransport)
        configStore.allowBlockBank = getConfigValue(city, country, "allowBlockBank", configStore.allowBlockBank)
        configStore.allowUnblockVirtual = getConfigValue(city, country, "allowUnblockVirtual", configStore.allowUnblockVirtual)
        configStore.allowUnBlockTransport = getConfigValue(city, country, "allowUnBlockTransport", configStore.allowUnBlockTransport)
        configStore.allowUnblockBank = getConfigValue(city, country, "allowUnblockBank", configStore.allowUnblockBank)
        configStore.transportCardMaskNumber = getConfigValue(city, country, "transportCardMaskNumber", configStore.transportCardMaskNumber)
        configStore.transportCardMaskCode = getConfigValue(city, country, "transportCardMaskCode", configStore.transportCardMaskCode)
        configStore.transportCardPredefinedCode = getConfigValue(city, country, "transportCardPredefinedCode", configStore.transportCardPredefinedCode)
        configStore.allowEnterTransportCardNumber = getConfigValue(city, country, "allowEnterTransportCardNumber", configStore.allowEnterTransportCardNumber)
        configStore.disableTransportCardNfcRead = getConfigValue(city, country, "disableTransportCardNfcRead", configStore.disableTransportCardNfcRead)
        configStore.tagNumberScanMode = getConfigValue(city, country, "tagNumberScanMode", configStore.tagNumberScanMode)
        configStore.addTransportErrorLimit = getConfigValue(city, country, "addTransportErrorLimit", configStore.addTransportErrorLimit)
        configStore.transportCardLimit = getConfigValue(city, country, "transportCardLimit", configStore.transportCardLimit)
        configStore.showTransportCardTypeSelection = getConfigValue(city, country, "showTransportCardTypeSelection", configStore.showTransportCardTypeSelection)
        configStore.hideAddBank = getConfigValue(city, country, "hideAddBank", configStore.hideAddBank)
        configStore.filterTransportPrefixes = getConfigValue(city, country, "filterTransportPrefixes", configStore.filterTransportPrefixes)
        configStore.mapTransportFilter = getConfigValue(city, country, "mapTransportFilter", configStore.mapTransportFilter)
        configStore.changeContactDetailsCodeEnabled = getConfigValue(city, country, "changeContactDetailsCodeEnabled", configStore.changeContactDetailsCodeEnabled)
        configStore.routeDirectImportMeters = getConfigValue(city, country, "routeDirectImportMeters", configStore.routeDirectImportMeters)
        configStore.findPathWalkDistanceMeters = getConfigValue(city, country, "findPathWalkDistanceMeters", configStore.findPathWalkDistanceMeters)
        configStore.cardQrNumberLabel = getConfigValue(city, country, "cardQrNumberLabel", configStore.cardQrNumberLabel)
        configStore.routesCacheHours = getConfigValue(city, country, "routesCacheHours", configStore.routesCacheHours)

        // build flavours may use their own merchant filter key
        var merchantFilter = city.params["serviceMerchantFilter"]
            ?: country.paramMap["serviceMerchantFilter"]
            ?: configStore.serviceMerchantFilter
        // A flavour key replaces the base filter only when the city or the country defines it. A
        // build that is neither flavour keeps the base filter.
        if (providerBuildConfig.isPrimaryOperatorBuild()) {
            val flavourFilter = city.paramMap["serviceMerchantFilter_reavaya"]
                ?: country.paramMap["serviceMerchantFilter_reavaya"]
            if (flavourFilter != null) {
                merchantFilter = flavourFilter
            }
        } else if (providerBuildConfig.isSecondaryOperatorBuild()) {
            val flavourFilter = city.paramMap["serviceMerchantFilter_metrobus"]
                ?: country.paramMap["serviceMerchantFilter_metrobus"]
            if (flavourFilter != null) {
                merchantFilter = flavourFilter
            }
        }
        // Written after the flavour check so that serviceMerchantFilter reflects any flavour
        // override.
        configStore.serviceMerchantFilter = merchantFilter

        configStore.virtualCardLimit = getConfigValue(city, country, "virtualCardLimit", configStore.virtualCardLimit)
        configStore.hideAddTransport = getConfigValue(city, country, "hideAddTransport", configStore.hideAddTransport)
        configStore.showTransportCardNumber = getConfigValue(city, country, "showTransportCardNumber", configStore.showTransportCardNumber)
        configStore.allowAddVirtual = getConfigValue(city, country, "allowAddVirtual", configStore.allowAddVirtual)
        configStore.tiles = getConfigValue(city, country, "tiles", configStore.tiles)
        configStore.require3DS = getConfigValue(city, country, "require3DS", configStore.require3DS)
        configStore.forceOtpRequest = getConfigValue(city, country, "forceOtpRequest", configStore.forceOtpRequest)
        configStore.disableBankCardNfcRead = getConfigValue(city, country, "disableBankCardNfcRead", configStore.disableBankCardNfcRead)
        configStore.pay3DsEmailPans = getConfigValue(city, country, "pay3DsEmailPans", configStore.pay3DsEmailPans)
        configStore.hasActivatableFares = getConfigValue(city, country, "hasActivatableFares", configStore.hasActivatableFares)
        configStore.activeTicketLimit = getConfigValue(city, country, "activeTicketLimit", configStore.activeTicketLimit)
        configStore.allowHtmlReceipt = getConfigValue(city, country, "allowHtmlReceipt", configStore.allowHtmlReceipt)
        configStore.allowQrReceipt = getConfigValue(city, country, "allowQrReceipt", configStore.allowQrReceipt)
        configStore.allowPdfReceipt = getConfigValue(city, country, "allowPdfReceipt", configStore.allowPdfReceipt)
        configStore.dropBalanceThreshold = getConfigValue(city, country, "dropBalanceThreshold", configStore.dropBalanceThreshold)
        configStore.dropDebtThreshold = getConfigValue(city, country, "dropDebtThreshold", configStore.dropDebtThreshold)
        configStore.tmpYemenWithdrawCutCode = getConfigValue(city, country, "tmpYemenWithdrawCutCode", configStore.tmpYemenWithdrawCutCode)
        configStore.qrReceiptBarWidth = getConfigValue(city, country, "qrReceiptBarWidth", configStore.qrReceiptBarWidth)
        configStore.hideRegister = getConfigValue(city, country, "hideRegister", configStore.hideRegister)
        configStore.appLockoutSeconds = getConfigValue(city, country, "appLockoutSeconds", configStore.appLockoutSeconds)
        configStore.scaleQrPay = getConfigValue(city, country, "scaleQrPay", configStore.scaleQrPay)
        configStore.enableConfigReload = getConfigValue(city, country, "enableConfigReload", configStore.enableConfigReload)
        configStore.splashScreenTimer = getConfigValue(city, country, "splashScreenTimer", configStore.splashScreenTimer)
        configStore.requireUpdateCity = getConfigValue(city, country, "requireUpdateCity", configStore.requireUpdateCity)
        configStore.showTermsAndSocialLinks = getConfigValue(city, country, "showTermsAndSocialLinks", configStore.showTermsAndSocialLinks)
        configStore.showMenuActions = getConfigValue(city, country, "showMenuActions", configStore.showMenuActions)
        configStore.todayHeaderEnabled = getConfigValue(city, country, "todayHeaderEnabled", configStore.todayHeaderEnabled)
        configStore.feedbackForm = getConfigValue(city, country, "feedbackForm", configStore.feedbackForm)
        configStore.sortingEnabled = getConfigValue(city, country, "sortingEnabled", configStore.sortingEnabled)
        configStore.sharingEnabled = getConfigValue(city, country, "sharingEnabled", configStore.sharingEnabled)
        configStore.newsSplit = getConfigValue(city, country, "newsSplit", configStore.newsSplit)
        configStore.cardRowMode = getConfigValue(city, country, "cardRowMode", configStore.cardRowMode)
        configStore.loginList = getConfigValue(city, country, "loginList", configStore.loginList)

        // This value goes to the settings store, not configStore. It is split on ',' without
        // trimming, blank entries are dropped, and an empty list is stored as null.
        localSettings.scheduleExcludeTransportTypes =
            getConfigValue(city, country, "scheduleExcludeTransportTypes", configStore.scheduleExcludeTransportTypes)
                ?.split(",")
                ?.filter { !it.isBlank() }
                ?.takeIf { it.isNotEmpty() }

        configStore.addRP = getConfigValue(city, country, "addRP", configStore.addRP)
        configStore.noCityIdForFares = getConfigValue(city, country, "noCityIdForFares", configStore.noCityIdForFares)
        configStore.noCityIdForRoutes = getConfigValue(city, country, "noCityIdForRoutes", configStore.noCityIdForRoutes)
        configStore.noCityIdForTransport = getConfigValue(city, country, "noCityIdForTransport", configStore.noCityIdForTransport)
        // The key read here differs from the name of the field it fills.
        configStore.showsTopUpEntry = getConfigValue(city, country, "showsMasaarTopUpEntry", configStore.showsTopUpEntry)
        configStore.busMarkerScheduleLines = getConfigValue(city, country, "busMarkerScheduleLines", configStore.busMarkerScheduleLines)

        // These back savedIsoCode and defaultCityId.
        countryConfig = country
        cityConfig = city
        // The city's policy JSON wins over the country's. When neither has one, the previous
        // policy fields stay, because applyPolicyJson ignores null.
        applyPolicyJson(city.passwordPolicyJson ?: country.passwordPolicyJson)
    }

    override fun getWeeklyPeriodCount(): Int
        = configStore.fareFilterWeekPeriodCount?.toIntOrNull() ?: 0

    override val isTopupAllowed: Boolean
        get() = configStore.topupAllowed.toBoolean()

    /**
     * Strict parsing, so only the exact text "false" shows the chart. "False", any other text and
     * a missing value all hide it.
     */
    override val isChartHidden: Boolean
        get() = configStore.hideTripChart?.toBooleanStrictOrNull() ?: true

    override val isAllowDeleteTransport: Boolean
        get() = configStore.allowDeleteTransport.toBoolean()

    override val hasActivatableFares: Boolean
        get() = configStore.hasActivatableFares.toBoolean()

    /**
     * toBooleanStrictOrNull is case-sensitive, so "FALSE" keeps the default true; only the exact
     * "false" turns this off.
     */
    override val isGhRouteExtended: Boolean
        get() = configStore.ghRouteExtended?.toBooleanStrictOrNull() ?: true

    /**
     * Ids below 1 and non-numbers give null.
     */
    override val faqBinaryId: Long?
        get() = configStore.faqBinaryId?.toLongOrNull()?.takeUnless { it < 1L }

    /**
     * A missing or non-numeric value means no limit, and "0" makes isTransportCardsEnabled false.
     */
    override fun maxTransportCards(): Int
        = configStore.transportCardLimit?.toIntOrNull() ?: Int.MAX_VALUE

    override val isTmpYemenWithdrawCutCode: Boolean
        get() = configStore.tmpYemenWithdrawCutCode.toBoolean()

    override val isForceNfcCheckEveryStart: Boolean
        get() = configStore.forceNfcCheckEveryStart.toBoolean()

    override val maskTicketCode: Char
        get() = '#'

    /**
     * Split on ',' with blank entries dropped; the rest are lowercased but not trimmed. A missing
     * value gives an empty list.
     */
    override val ignoredDevicePrefixes: List<String>
        get() = configStore.filterTransportPrefixes?.split(",")
            ?.filter { !it.isBlank() }
            ?.map { it.lowercase() }
            ?: emptyList()

    /**
     * Trimmed, with blank entries dropped, and an empty list returned as null. The same raw value
     * also feeds transactionFilterSignature.
     */
    override val eventTypes: List<String>?
        get() = configStore.transactionFilter?.split(",")
            ?.map { it.trim() }
            ?.filter { !it.isBlank() }
            ?.takeIf { it.isNotEmpty() }

    override val isLoginByEmail: Boolean
        get() = configStore.loginByEmail.toBoolean()

    override val useLoginPrefix: Boolean
        get() = useLoginPrefixFlag ?: false

    override val isAllowDeleteVirtual: Boolean
        get() = configStore.allowDeleteVirtual.toBoolean()

    override fun getWeeklyPeriodType(): DateUtils.PeriodType?
        = DateUtils.PeriodType.getByCode(configStore.fareFilterWeekPeriod)

    override fun whatsAppBotAddress(): String?
        = configStore.wpOtpBot.takeUnless { it.isNullOrBlank() }

    override fun isTransportCardNumberCopyEnabled(): Boolean
        = configStore.showTransportCardNumber.toBoolean()

    override val isCredentialsSafeMode: Boolean
        get() = configStore.credentialsSafeMode.toBoolean()

    /**
     * Only values in 0..256 are used. Anything else, such as "300", falls back to 16 instead of
     * being clamped, unlike qrPayBarWidth.
     */
    override val qrReceiptBarWidth: Int
        get() = configStore.qrReceiptBarWidth?.toIntOrNull()?.takeIf { it in 0..256 } ?: 16

    override val isAllowPushPermissionRequest: Boolean
        get() = configStore.allowPushPermissionRequest.toBoolean()

    /**
     * A missing or non-numeric value gives 0, and values are clamped into 0..3.
     */
    override val loginType: Int
        get() = (configStore.loginType?.toIntOrNull() ?: 0).coerceIn(0, 3)

    /**
     * TimeZone.getTimeZone returns GMT for an id it does not know rather than throwing. An unknown
     * id therefore still yields a zone, and useCustomTimeZone reports true.
     */
    override fun customTimeZone(): TimeZone?
        = try {
            configStore.ticketTimeZone?.let { TimeZone.getTimeZone(it) }
        } catch (e: Exception) {
            null
        }

    /**
     * A missing value means no ceiling.
     */
    override val maxTopupAmount: Double
        get() = configStore.maxTopupAmount?.toDoubleOrNull() ?: Double.MAX_VALUE

    override fun isCitySelectionEnabled(): Boolean
        = configStore.allowChangeCityOnMap.toBoolean()

    override fun getMonthlyPeriodType(): DateUtils.PeriodType?
        = DateUtils.PeriodType.getByCode(configStore.fareFilterMonthPeriod)

    override fun isFareAdEnabled(): Boolean
        = configStore.fareAdShow.toBoolean()

    override fun getGoodLabel(): String?
        = configStore.cardQrNumberLabel.takeUnless { it.isNullOrBlank() }

    override val isAllowUnblockBank: Boolean
        get() = configStore.allowUnblockBank?.lowercase()?.trim() != "false"

    override fun isPinAttemptLimitEnabled(): Boolean
        = configStore.validatePinTimeout.toBoolean()

    override val fareAdVersion: String?
        get() = configStore.fareAdVersion.takeUnless { it.isNullOrBlank() }

    @get:SuppressLint("UseKtx")
    override val headerColors: PairNN<Int, Int>?
        get() {
            // In night mode a blank night value falls back to the day value; in day mode the night
            // value is never read.
            val rawColors = if (localSettings.isNightMode) {
                configStore.colorsHeaderNight.takeUnless { it.isNullOrBlank() }
                    ?: configStore.colorsHeader
            } else {
                configStore.colorsHeader
            }
            if (rawColors.isNullOrBlank()) {
                return null
            }
            return try {
                // Exactly two non-empty, comma-separated colors are needed. "#112233, #445566"
                // gives a pair, while one color or three give null.
                val colorValues = rawColors.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                if (colorValues.size != 2) {
                    return null
                }
                // A color Color.parseColor rejects throws, and the catch turns the whole result
                // into null.
                PairNN.create(Color.parseColor(colorValues[0]), Color.parseColor(colorValues[1]))
            } catch (e: Exception) {
                null
            }
        }

    override val isHideRegister: Boolean
        get() = configStore.hideRegister.toBoolean()

    /**
     * A missing value gives 16, and values are clamped, so "100" gives 64.
     */
    override val qrPayBarWidth: Int
        get() = (configStore.qrPayBarWidth?.toIntOrNull() ?: 16).coerceIn(0..64)

    override val isNoCityIdForRoutes: Boolean
        get() = configStore.noCityIdForRoutes.toBoolean()

    override val displayCityName: String
        get() {
            // With lockCityName set, the saved template URL is ignored. Otherwise that URL is
            // returned when present.
            if (configStore.lockCityName.toBoolean()) {
                return defaultCityName
            }
            return cityUrl ?: defaultCityName
        }

    override val isIntercityShowObsStationsOnly: Boolean
        get() = configStore.intercityShowObsStationsOnly.toBoolean()

    override fun themeColor(): Int
        = try {
            // Same night fallback as headerColors. A null color uses the fixed string, while a
            // blank or invalid one throws and ends in Color.BLUE.
            val color = if (localSettings.isNightMode) {
                configStore.colorAccentNight.takeUnless { it.isNullOrBlank() }
                    ?: configStore.colorAccent
            } else {
                configStore.colorAccent
            }
            Color.parseColor(color ?: "#0000ff")
        } catch (e: Exception) {
            Color.BLUE
        }

    /**
     * Enabled unless disableExtendedLogin equals "true", ignoring case; a missing value means
     * enabled.
     */
    override val isExtendedLoginEnabled: Boolean
        get() = !"true".equals(configStore.disableExtendedLogin, ignoreCase = true)

    override fun defaultScratchCode(): String?
        = normalizeCode(configStore.transportCardPredefinedCode).takeUnless { it.isNullOrBlank() }

    override val walletLimit: Int
        get() = configStore.walletLimit?.toIntOrNull() ?: 0

    override val hiddenActionNames: List<String>?
        get() = configStore.eventsExcludeActions?.split(",")
            ?.map { it.trim() }
            ?.filter { !it.isBlank() }
            ?.takeIf { it.isNotEmpty() }

    override fun getShowTransports(): Boolean
        = configStore.showTransport.toBoolean()

    override val isAllowBlockVirtual: Boolean
        get() = configStore.allowBlockVirtual?.lowercase()?.trim() != "false"

    override val isAllCities: Boolean
        get() = configStore.noCityIdForFares.toBoolean()

    /**
     * A missing value gives 180, and values are clamped: "5" gives 15 and "900" gives 600.
     * otpTimeoutSeconds and resendIntervalSeconds both return this.
     */
    override fun getSmsTimeoutSeconds(): Int
        = (configStore.smsTimer?.toIntOrNull() ?: 180).coerceIn(15, 600)

    /**
     * Only the first parsed screen counts.
     */
    override val menuFirstItem: FareScreen?
        get() = FareScreen.parseList(configStore.menuFirstItem).firstOrNull()

    override val isAllowHtmlReceipt: Boolean
        get() = configStore.allowHtmlReceipt.toBoolean()

    /**
     * menuItems reads menuContentSa while visibleScreens reads menuContent, and isScreenEnabled
     * consults both.
     */
    override fun menuItems(): List<FareScreen>
        = FareScreen.parseList(configStore.menuContentSa)

    override val isRegisterOtpRequired: Boolean
        get() = configStore.forceOtpRequest.toBoolean()

    override val isAllowFundsTransfer: Boolean
        get() = configStore.allowFundsTransfer.toBoolean()

    override fun getTrafficEnabled(): Boolean
        = configStore.showLines.toBoolean()

    override val isTopup8UseUrl: Boolean
        get() = configStore.topup8UseUrl?.toBooleanStrictOrNull() ?: true

    override val isHideAddAccount: Boolean
        get() = configStore.hideAddAccount.toBoolean()

    override val isAllowTracking: Boolean
        get() = configStore.allowTracking.toBoolean()

    override fun isLogsEnabled(): Boolean
        = configStore.logsEnabled.toBoolean()

    /**
     * Negative, missing and non-numeric codes all give 0.
     */
    override val topupCode: Int
        get() {
            val code = configStore.topupCode?.toIntOrNull() ?: 0
            if (code < 0) {
                return 0
            }
            return code
        }

    override val isAllowImportantNews: Boolean
        get() = configStore.allowImportantNews.toBoolean()

    override fun isPinConditionCheckEnabled(): Boolean
        = configStore.createPinCheck.toBoolean()

    /**
     * targetId wins over the saved city, and with neither the result is 0. defaultCityId prefers
     * the saved city instead: with targetId "5" and saved city 9, cityId is 5 and defaultCityId is
     * 9.
     */
    override val cityId: Long
        get() = configStore.targetId?.toLongOrNull() ?: appliedCityId ?: 0L

    override val minBalance: Double
        get() = configStore.amountPayFromEmpty?.toDoubleOrNull() ?: 0.0

    override fun getInstitution(): String?
        = configStore.customerId.takeUnless { it.isNullOrBlank() }

    override val drawerLink1: String?
        get() = configStore.drawerLink1.takeUnless { it.isNullOrBlank() }

    override val isEnableConfigReload: Boolean
        get() = configStore.enableConfigReload.toBoolean()

    override fun getStopsVisible(): Boolean
        = configStore.showStationCallout.toBoolean()

    override fun isPoiEnabled(): Boolean
        = configStore.allowPOI.toBoolean()

    override val isDisableTransportApproximation: Boolean
        get() = configStore.disableTransportApproximation?.toBooleanStrictOrNull() ?: true

    override val isAllowPdfReceipt: Boolean
        get() = configStore.allowPdfReceipt.toBoolean()

    /**
     * Entries are kept only if they contain at least one digit, and they are not trimmed.
     */
    override val pay3DsEmailPans: List<String>
        get() = configStore.pay3DsEmailPans?.split(",")
            ?.filter { it.any(Char::isDigit) }
            ?: emptyList()

    override val showLineStage: String
        get() = configStore.showLineStage ?: "-"

    override val isShowRouteList: Boolean
        get() = configStore.showRouteList.toBoolean()

    override val minimalVersionBlock: Int
        get() = (configStore.minimalVersionBlock?.toIntOrNull() ?: 0).coerceIn(0..Int.MAX_VALUE)

    override fun getTransportsVisible(): Boolean
        = configStore.showTransportCallout.toBoolean()

    /**
     * Negatives clamp to 0, and a missing value gives 300.
     */
    override val findPathWalkDistanceMeters: Float
        get() = configStore.findPathWalkDistanceMeters?.toFloatOrNull()?.coerceIn(0f..Float.MAX_VALUE) ?: 300f

    override val isAllowDeleteExternal: Boolean
        get() = configStore.allowDeleteExternal.toBoolean()

    override val scaleQrPay: Float
        get() = configStore.scaleQrPay?.toFloatOrNull() ?: 1f

    override val isAllowQrReceipt: Boolean
        get() = configStore.allowQrReceipt.toBoolean()

    override fun maxPinAttempts(): Int
        = configStore.validatePinRetries?.toIntOrNull() ?: 5

    override fun bottomBarItems(): List<FareScreen>
        = FareScreen.parseList(configStore.bottomMenuContentSa)

    override val isShowTransportCardTypeSelection: Boolean
        get() = configStore.showTransportCardTypeSelection.toBoolean()

    override val isAllowGooglePay: Boolean
        get() = configStore.allowGooglePay.toBoolean()

    /**
     * A missing value gives 25, and values are clamped into 0..100.
     */
    override fun searchRadiusKm(): Double
        = (configStore.addressSearchMaxKm?.toDoubleOrNull() ?: 25.0).coerceIn(0.0..100.0)

    override val isAllowSamsungPay: Boolean
        get() = configStore.allowSamsungPay.toBoolean()

    // number of digit placeholders in the code mask
    override fun scratchCodeMaxLength(): Int
        = transportCardMaskCode?.count { it == '#' } ?: 0

    override val isAllowBlockBank: Boolean
        get() = configStore.allowBlockBank?.lowercase()?.trim() != "false"

    // true when automatic date/time or time zone is switched off on the device
    override val isAutoTimeDisabled: Boolean
        get() {
            // A setting that cannot be read returns the default 1, which counts as automatic.
            val autoTime = Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME, 1)
            val autoTimeZone = Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
            // Either switch being off is enough.
            return autoTime == 0 || autoTimeZone == 0
        }

    override val useVirtualQr: Boolean
        get() = configStore.allowQrPayVirtual.toBoolean()

    override val isAllowPathFind: Boolean
        get() = configStore.allowPathFind.toBoolean()

    override fun isPinSkipAllowed(): Boolean
        = configStore.allowSkipPin.toBoolean()

    /**
     * This fallback applies until a policy supplies a pattern. It needs at least one digit, one
     * letter and one of the listed symbols, no whitespace, and 12 or more characters.
     */
    override val passwordPattern: String
        get() = passwordPatternValue ?: "(?=.*[0-9])(?=.*[a-zA-Z])(?=.*[!@#\$%*^&+=])(?=\\S+\$).{12,}"

    /**
     * signUpForm and signUpFormRequired are set only by saveClientConfig, so this is false before
     * that call.
     */
    override val isSignUpConfigured: Boolean
        get() = !ticketTag().isNullOrBlank()
                && !signUpForm.isNullOrBlank()
                && !signUpFormRequired.isNullOrBlank()

    override fun isBankDisabled(): Boolean
        = configStore.hideAddBank.toBoolean()

    /**
     * Converts minutes to seconds and subtracts 10. With no value, 10 minutes gives 590 seconds; a
     * lockTimeout of 5 gives 290.
     */
    override val lockTimeoutSeconds: Int
        get() = (lockTimeout ?: 10) * 60 - 10

    override val isEventMapToolbar: Boolean
        get() = configStore.eventMapToolbar.toBoolean()

    override fun getShareOpinionUrl(): String?
        = configStore.shareOpinionLink.takeUnless { it.isNullOrBlank() }

    override val isAllowUnBlockTransport: Boolean
        get() = configStore.allowUnBlockTransport?.lowercase()?.trim() != "false"

    override fun getDebtLimit(): Double
        = configStore.dropDebtThreshold?.toDoubleOrNull() ?: 0.0

    /**
     * A missing or non-numeric value gives -1.
     */
    override val limitRegistrationType: Int
        get() = configStore.limitRegistrationType?.toIntOrNull() ?: -1

    override fun isVirtualEnabled(): Boolean
        = configStore.allowAddVirtual.toBoolean()

    override val isAllowUserProfileBlock: Boolean
        get() = configStore.allowUserProfileBlock.toBoolean()

    override val isForceGooglePay: Boolean
        get() = configStore.forceGooglePay.toBoolean()

    override val qrFormat: String?
        get() = configStore.formatQR.takeUnless { it.isNullOrBlank() }

    override val isSocialLinksColored: Boolean
        get() = configStore.socialLinksColored.toBoolean()

    override val isAllowDeleteAccount: Boolean
        get() = configStore.allowDeleteAccount.toBoolean()

    override val isForceSamsungPay: Boolean
        get() = configStore.forceSamsungPay.toBoolean()

    override fun getBalanceLimit(): Double
        = configStore.dropBalanceThreshold?.toDoubleOrNull() ?: 0.0

    override val isDisablePaymentSystemSelectHyperPay: Boolean
        get() = configStore.disablePaymentSystemSelectHyperPay.toBoolean()

    /**
     * Reported as disabled unless the value reads "false" after lowercasing and trimming, so a
     * missing value also counts as disabled.
     */
    override fun isNfcDisabled(): Boolean
        = configStore.disableTransportCardNfcRead?.lowercase()?.trim() != "false"

    override fun getMonthlyPeriodCount(): Int
        = configStore.fareFilterMonthPeriodCount?.toIntOrNull() ?: 0

    override fun telegramBotAddress(): String?
        = configStore.tgOtpBot.takeUnless { it.isNullOrBlank() }

    /**
     * Results land in fields on this object rather than in configStore, so saveSelection does not
     * reset them. The password policy is the exception: both methods write it.
     */
    override fun saveClientConfig(
        extParams: Map<String, String>,
        configField: ConfigField,
        supportFields: List<ConfigField>,
        languageCode: String
    ) {
        // The mobile sales channel entry. When it is absent, most channel-based values below
        // become null, 0 or false.
        val channelMobile = supportFields.firstOrNull {
            it.key == "sales_channel" && it.value == "MOBILE"
        }

        // A quota entry that lists MOBILE among its sale channels and has OBS in its value, both
        // matched case-insensitively. Only its migrate_time is used, as a fallback for
        // saleTimeout.
        val enrConfig = supportFields.firstOrNull {
            it.key == "enr_special_seats_quota"
                    && it.extendedDataMap["saleChannels"]?.contains("MOBILE", ignoreCase = true) == true
                    && it.value?.contains("OBS", ignoreCase = true) == true
        }

        // Overwritten on every call, so a missing channel or timeout entry sets it back to null.
        lockoutTimeout = channelMobile?.extendedDataMap?.get("timeout")?.toInt()

        (channelMobile?.extendedDataMap?.get("stopSaleWithSeat")?.toIntOrNull()
            ?: enrConfig?.extendedDataMap?.get("migrate_time")?.toIntOrNull())
            ?.let { saleTimeout = it }

        // Falls to 0, not the field's initial 15, when the channel gives no parsable value.
        noSeatSaleLimit = channelMobile?.extendedDataMap?.get("stopSaleNoSeat")?.toIntOrNull() ?: 0

        // Any value other than "1", including a missing one, leaves sign-up enabled.
        signUpEnabled = extParams["ENR_SIGN_UP_DISABLE"] != "1"
        // A missing value gives 4.
        sessionLimit = extParams["OBS_SESSION_LIMIT"]?.toInt() ?: 4

        // With no channel, getBoolean is never called and both seat flags become false.
        autoSelectSeats = channelMobile?.getBoolean("autoSelectSeats") ?: false
        manualSelectSeats = channelMobile?.getBoolean("manualSelectSeats") ?: false

        enrCoachClassFlag = configField.getBoolean("enr_coach_class")
        dayPeriodFlag = configField.getBoolean("day_period")
        trainNumberFlag = configField.getBoolean("train_number")

        // Matches a list that starts with "coach," or ends with "coach". "train,coach" and
        // "coach,train" give true. "coach_without_seats" alone gives false here, but true for
        // coachWithoutSeats below.
        coachTrainKind = configField.getParam("obs_train_kinds", null)?.startsWith("coach,", ignoreCase = true) == true
                || configField.getParam("obs_train_kinds", null)?.endsWith("coach", ignoreCase = true) == true
        coachWithoutSeats = configField.getParam("obs_train_kinds", null)
            ?.contains("coach_without_seats", ignoreCase = true) == true

        // Same rule as the train kinds above, applied to obs_round_trip_ability.
        obsRoundTrip = configField.getParam("obs_round_trip_ability", null)?.startsWith("coach,", ignoreCase = true) == true
                || configField.getParam("obs_round_trip_ability", null)?.endsWith("coach", ignoreCase = true) == true
        obsRoundTripWithoutSeats = configField.getParam("obs_round_trip_ability", null)
            ?.contains("coach_without_seats", ignoreCase = true) == true

        stationWebSearch = configField.getBoolean("station_web_search")
        // Only a parsable channel value replaces the current sale period.
        channelMobile?.getParam("salePeriodWithSeat", null)?.toIntOrNull()?.let { salePeriodWithSeat = it }
        showStationsWebSearch = configField.getBoolean("show_stations_web_search")
        channelMobile?.getParam("salePeriodNoSeat", null)?.toIntOrNull()?.let { salePeriodNoSeat = it }

        // Only the exact text "1" disables it.
        forgotPasswordDisabled = extParams["ENR_FORGOT_PASSWORD_DISABLE"] == "1"

        supportEmails = extParams["OBS_SUPPORT_EMAILS"]
        supportPhone = extParams["OBS_SUPPORT_PHONE"]

        // Entries are split but not trimmed. A missing channel or parameter gives null.
        personProfilesFilter = channelMobile?.getParam("custom_profiles", null)
            ?.split(";", ",")
            ?.filter { !it.isBlank() }
            ?.toTypedArray()

        // Split on ',' only, unlike the profile filter above, which also splits on ';'.
        enrCoachClasses = channelMobile?.getParam("enr_coach_class", null)
            ?.split(",")
            ?.filter { !it.isBlank() }
            ?.toTypedArray()

        signUpForm = configField.getParam("signUpForm", null)
        signUpFormRequired = configField.getParam("signUpForm_required", null)
        passengerForm = configField.getParam("passengerForm", null)
        passengerFormRequired = configField.getParam("passengerForm_required", null)

        // When the channel sets termsAndPolicyByChannel, all three texts come from the channel;
        // otherwise they come from the config field. Only &lt; and &gt; are unescaped, and other
        // entities stay as they are.
        paymentManual =
            (if (channelMobile != null && channelMobile.getBoolean("termsAndPolicyByChannel"))
                channelMobile.getLocalized("paymentManual", languageCode)
            else
                configField.getLocalized("paymentManual", languageCode))
                ?.replace("&lt;", "<")?.replace("&gt;", ">")
        termsText =
            (if (channelMobile != null && channelMobile.getBoolean("termsAndPolicyByChannel"))
                channelMobile.getLocalized("termAndCond", languageCode)
            else
                configField.getLocalized("termAndCond", languageCode))
                ?.replace("&lt;", "<")?.replace("&gt;", ">")
        privacyPolicy =
            (if (channelMobile != null && channelMobile.getBoolean("termsAndPolicyByChannel"))
                channelMobile.getLocalized("privacyPolicy", languageCode)
            else
                configField.getLocalized("privacyPolicy", languageCode))
                ?.replace("&lt;", "<")?.replace("&gt;", ">")

        //profiles
        personProfiles = supportFields
            .filter { it.enabled && it.key == "user_kind" }
            .map {
                // The eighth argument is true when the field value is "regular", ignoring case. A
                // null value becomes an empty string.
                PersonProfile(
                    it.getTitle(languageCode),
                    it.value ?: "",
                    it.id.toString(),
                    it.getLocalized("profile_warning", languageCode),
                    it.getLocalized("profile_restriction", languageCode),
                    it.getBoolean("should_only_one"),
                    it.getBoolean("need_rule_confirmation"),
                    "regular".equals(it.value, ignoreCase = true),
                    it.id,
                    it.extendedDataMap
                )
            }

        //nationalityRules
        documentFields = supportFields
            .filter { it.enabled && it.key == "nationality" }
            .map {
                DocumentField(
                    it.id,
                    it.id.toString(),
                    it.getTitle(languageCode),
                    it.extendedDataMap["passengerForm_required"],
                    it.linkedIds
                )
            }

        // dayPeriodRules
        dayPeriodRules = supportFields
            .filter {
                // Keeps only entries whose from and to both parse, which the !! calls in the map
                // below rely on. Each time is placed on the date DateUtils.setDayTime derives from
                // the Date() built at this call.
                it.key == "day_period"
                        && it.enabled
                        && !it.extendedDataMap["from"].isNullOrBlank()
                        && !it.extendedDataMap["to"].isNullOrBlank()
                        && !it.getTitle(languageCode).isBlank()
                        && parseTimeOnDate(DateUtils.setDayTime(Date(), true), it.extendedDataMap["from"]!!) != null
                        && parseTimeOnDate(DateUtils.setDayTime(Date(), true), it.extendedDataMap["to"]!!) != null
            }
            .map {
                // The times are parsed a second time here, with the same base date expression as
                // in the filter.
                DateInterval(
                    it.getTitle(languageCode),
                    parseTimeOnDate(DateUtils.setDayTime(Date(), true), it.extendedDataMap["from"]!!)!!,
                    parseTimeOnDate(DateUtils.setDayTime(Date(), true), it.extendedDataMap["to"]!!)!!,
                    false
                )
            }

        //coachClassRules
        coachClassRules = supportFields
            .filter { it.enabled && it.key == "enr_coach_class" }
            .map {
                TicketClass(
                    it.id,
                    it.getTitle(languageCode),
                    it.value ?: "",
                    it.getBoolean("no_seats")
                )
            }

        // The security_policy child field supplies the policy JSON. When there is none, the
        // previous policy stays, because applyPolicyJson ignores null.
        applyPolicyJson(configField.childFields?.firstOrNull { it.key == "security_policy" }?.json)

        useLoginPrefixFlag = configField.getBoolean("useLoginPrefix")

        //lockTimeout
        lockTimeout = channelMobile?.extendedDataMap?.get("lockTimeout")?.toIntOrNull()

        //refund message
        supportFields.firstOrNull {
            // Only the first partial_refund entry keyed refund_kind is used. When none of the
            // three message keys is non-blank, refundMessage keeps its earlier value.
            it.code == "partial_refund" && it.key == "refund_kind"
        }?.localizationMap?.let { map ->
            if (!map["refund_message_$languageCode"].isNullOrBlank()) {
                refundMessage = map["refund_message_$languageCode"]
            } else if (!map["refund_message_en"].isNullOrBlank()) {
                refundMessage = map["refund_message_en"]
            } else if (!map["refund_message"].isNullOrBlank()) {
                refundMessage = map["refund_message"]
            }
        }
    }

    override val isScanQrDisableCheckBalanceAll: Boolean
        get() = configStore.scanQrDisableCheckBalanceAll.toBoolean()

    override fun primaryColor(): Int
        = try {
            val color = if (localSettings.isNightMode) {
                configStore.colorPrimaryDarkNight.takeUnless { it.isNullOrBlank() }
                    ?: configStore.colorPrimaryDark
            } else {
                configStore.colorPrimaryDark
            }
            // A null color uses the fixed fallback string, while a blank or unparsable one throws
            // and gives Color.GRAY, so the two fallbacks differ.
            Color.parseColor(color ?: "#800000")
        } catch (e: Exception) {
            Color.GRAY
        }

    override val isAllowDeleteWithSubscription: Boolean
        get() = configStore.allowDeleteWithSubscription.toBoolean()

    override val isAllowSaveMapPosition: Boolean
        get() = configStore.allowSaveMapPosition.toBoolean()

    override val cardNumberMask: String
        get() = "#### #### #### ####"

    /**
     * Parsable values are clamped into 0..3, and a missing value gives 0.
     */
    override fun getNewsCount(): Int
        = configStore.newsOnMainScreenMode?.toIntOrNull()?.coerceIn(0..3) ?: 0

    override val drawerLink3: String?
        get() = configStore.drawerLink3.takeUnless { it.isNullOrBlank() }

    override fun isTransportDisabled(): Boolean
        = configStore.hideAddTransport.toBoolean()

    /**
     * Trimmed, with non-numbers dropped and an empty result returned as null.
     */
    override val transactionTypeHide: List<Int>?
        get() = configStore.transactionTypeHide?.split(",")
            ?.map { it.trim() }
            ?.mapNotNull { it.toIntOrNull() }
            ?.takeIf { it.isNotEmpty() }

    override val mapImageLegend: String?
        get() = configStore.mapImageLegend.takeUnless { it.isNullOrBlank() }

    override val maxPageSize: Int
        get() = 1000

    override fun getBinaryId(param: String): Long? {
        // Uses the blank-to-null form of getParam and then toLongOrNull, so blank or non-numeric
        // values give null.
        return getParam(param, true)?.toLongOrNull()
    }

    override fun isDailyUseActivated(): Boolean
        = configStore.fareFilterDayUseActivated.toBoolean()

    override val isAllowGeneratePassword: Boolean
        get() = configStore.allowGeneratePassword.toBoolean()

    /**
     * Negatives clamp to 0, and a missing value means no limit.
     */
    override fun resampleDistanceLimit(): Float
        = configStore.routeDirectImportMeters?.toFloatOrNull()?.coerceIn(0f..Float.MAX_VALUE) ?: Float.MAX_VALUE

    override val isMapTransportFilter: Boolean
        get() = configStore.mapTransportFilter.toBoolean()

    override val isTilesUseMonitor: Boolean
        get() = configStore.tilesUseMonitor.toBoolean()

    override val isRequire3DS: Boolean
        get() = configStore.require3DS.toBoolean()

    /**
     * Strict parsing, so only the exact "false" gives false; tagCheckEnabled mirrors this value.
     */
    override val isDisablePayFromEmpty: Boolean
        get() = configStore.disablePayFromEmpty?.toBooleanStrictOrNull() ?: true

    override val isAllowBlockTransport: Boolean
        get() = configStore.allowBlockTransport?.lowercase()?.trim() != "false"

    // localized value first, then English, then the plain key
    override fun getParam(paramName: String, nullIfBlank: Boolean): String? {
        // A blank localized value is not null, so it stops the chain and hides the English and
        // plain keys.
        val value = params["${paramName}_${localSettings.languageCode}"]
            ?: params["${paramName}_en"]
            ?: params[paramName]
        if (!value.isNullOrBlank()) {
            return value
        }
        // With nullIfBlank false, a blank value is returned as it is and a missing one as null.
        if (nullIfBlank) {
            return null
        }
        return value
    }

    override val isForceUsePin: Boolean
        get() = configStore.forceUsePin.toBoolean()

    /**
     * Built from the parsed tiles, so raw codes that ServiceRef.fromCode maps to null are absent
     * here.
     */
    override val tilesCodes: String
        get() = tiles.joinToString(",") { it.code }

    override val isAllowCursorAccess: Boolean
        get() = configStore.allowCursorAccess.toBoolean()

    override val isSkipProfileCheck: Boolean
        get() = configStore.skipProfileCheck.toBoolean()

    /**
     * Server addresses from saveClientConfig win; otherwise the bundled supportEmail is used,
     * which may itself be null.
     */
    override fun supportContact(): String?
        = supportEmails.takeUnless { it.isNullOrBlank() } ?: configStore.supportEmail

    override fun homeItem(): FareScreen?
        = FareScreen.parseList(configStore.menuFirstItemSa).firstOrNull()

    override val isDisablePayFromEmptyFare: Boolean
        get() = configStore.disablePayFromEmptyFare?.toBooleanStrictOrNull() ?: true

    override fun cardNumberFormat(): Int
        = configStore.tagNumberScanMode?.toIntOrNull() ?: 0

    override fun getShareOpinionMoreUrl(): String?
        = configStore.feedbackMoreUrl.takeUnless { it.isNullOrBlank() }

    override val splashScreenTimer: Int
        get() = (configStore.splashScreenTimer?.toIntOrNull() ?: 0).coerceIn(0, Int.MAX_VALUE)

    override fun bannerCredentials(): PairString?
        {
            // Both the URL and the key must be non-blank; if either is missing the result is null.
            val url = configStore.bannerUrl.takeUnless { it.isNullOrBlank() } ?: return null
            val apiKey = configStore.bannerUrlApiKey.takeUnless { it.isNullOrBlank() } ?: return null
            return PairString(url, apiKey)
        }

    override val useVirtualNfc: Boolean
        get() = configStore.allowNfcPayVirtual.toBoolean() && localSettings.isNfcSupported

    /**
     * The default mask has five '#' placeholders, so scratchCodeMaxLength gives 5 when no mask is
     * configured.
     */
    override val transportCardMaskCode: String?
        get() = configStore.transportCardMaskCode.takeUnless { it.isNullOrBlank() } ?: "#####"

    override val isAllowRemovePassengers: Boolean
        get() = configStore.allowRemovePassengers.toBoolean()

    /**
     * A missing value gives 0, and values are clamped into 0..10.
     */
    override fun scheduleWindow(): Int
        = (configStore.busMarkerScheduleLines?.toIntOrNull() ?: 0).coerceIn(0, 10)

    override val isDisableBankCardNfcRead: Boolean
        get() = configStore.disableBankCardNfcRead.toBoolean()

    /**
     * Null when missing; otherwise clamped, so "10" gives 30 and "2000" gives 900.
     */
    override val payment3dsSeconds: Int?
        get() = configStore.payment3dsSeconds?.toIntOrNull()?.coerceIn(30..900)

    override val isDisableTicketPurchaseInCards: Boolean
        get() = configStore.disableTicketPurchaseInCards.toBoolean()

    override val isAllowDeleteBank: Boolean
        get() = configStore.allowDeleteBank.toBoolean()

    override val predefinedCardCode: String?
        get() = configStore.predefinedCardCode.takeUnless { it.isNullOrBlank() }

    override val bottomMenuContent: List<FareScreen>
        get() = FareScreen.parseList(configStore.bottomMenuContent)

    override val isScanQrDisableCheckBalanceSubscription: Boolean
        get() = configStore.scanQrDisableCheckBalanceSubscription.toBoolean()

    /**
     * The saved city name wins over the bundled home city name.
     */
    override val defaultCityName: String
        get() = localSettings.cityName ?: configStore.homeCityName

    override fun getDailyPeriodCount(): Int
        = configStore.fareFilterDayPeriodCount?.toIntOrNull() ?: 0

    override val socialLinks: String?
        get() = configStore.socialLinks.takeUnless { it.isNullOrBlank() }

    override val passwordRequirementsText: String?
        get() = localizedPasswordText.takeUnless { it.isNullOrBlank() }

    override val currencySymbol: String?
        get() = configStore.currencySymbol.takeUnless { it.isNullOrBlank() }

    // number of digit placeholders in the number mask
    override fun numberMaxLength(): Int
        = transportCardMaskNumber?.count { it == '#' } ?: 0

    // values read by callers that the bundled configuration holds under the same names
    override val baseUrl: String
        get() = (localSettings.baseHostUrl() ?: configStore.baseUrl ?: "").trimEnd('/')

    override val project: String
        get() = configStore.project ?: ""

    override val clientCode: String?
        get() = configStore.clientCode.takeUnless { it.isNullOrBlank() }

    override fun getClientId(): String = configStore.clientId ?: ""

    override val deviceId: String
        get() = localSettings.internalInstanceId

    @Suppress("DEPRECATION")
    override val appVersion: String
        get() = try {
            // A missing versionName and a failed lookup both give an empty string.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }

    /**
     * Combines the OS release with appVersion, so a failed version lookup leaves an empty part
     * after the semicolon.
     */
    override val clientInfo: String
        get() = "Android ${android.os.Build.VERSION.RELEASE}; $appVersion"

    override fun clientInfo(): String = clientInfo

    override fun getVersionCode(): Int = providerBuildConfig.getVersionCode()

    override val holderName: String?
        get() = configStore.holderName.takeUnless { it.isNullOrBlank() }

    override val successUrl: String
        get() = configStore.successUrl ?: ""

    override val failUrl: String
        get() = configStore.failUrl ?: ""

    override fun topupUrl(): String = configStore.topupUrl ?: ""

    override fun topupFailUrl(): String = configStore.topupFailUrl ?: ""

    override fun returnUrl(): String = configStore.returnUrl ?: ""

    override val quizTopicKey: String?
        get() = configStore.quizTopicKey.takeUnless { it.isNullOrBlank() }

    override fun sessionToken(): String? = configStore.sessionToken.takeUnless { it.isNullOrBlank() }

    override fun charset(): String = configStore.charset.takeUnless { it.isNullOrBlank() } ?: "UTF-8"

    override fun ticketFilter(): String? = configStore.ticketFilter.takeUnless { it.isNullOrBlank() }

    /**
     * The saved host from the settings store wins over the bundled hostAddress. getHostName and
     * defaultHostAddress fall back to this value.
     */
    override fun defaultAddress(): String = localSettings.baseHostUrl() ?: configStore.hostAddress ?: ""

    override fun defaultHostAddress(): String = defaultAddress()

    override fun getHostName(): String = configStore.hostName ?: defaultAddress()

    // the POI list's city: the points are fetched and cached for it, and the map dialogs look them up there
    override val currentPoiId: Long?
        get() = cityId

    override fun defaultCategory(): Int = configStore.defaultCategory?.toIntOrNull() ?: 0

    // colors are "#rrggbb"; a missing or bad value gives the fallback
    private fun color(value: String?, fallback: Int): Int = if (value == null) fallback else try {
        // A blank string is not null, but Color.parseColor rejects it, so it also gives the
        // fallback.
        Color.parseColor(value)
    } catch (e: Exception) {
        fallback
    }

    /**
     * The fallback is evaluated before color runs, so themeColor is computed even when a route
     * color is configured.
     */
    override fun defaultRouteColor(): Int = color(configStore.defaultRouteColor, themeColor())

    override fun placeholderColor(): Int = color(configStore.placeholderColor, Color.LTGRAY)

    override fun secondaryColor(): Int = color(configStore.secondaryColor, themeColor())

    override fun getTextColor(): Int = color(configStore.textColor, Color.BLACK)

    override fun getCardBackgroundColor(): Int = color(configStore.cardBackgroundColor, Color.WHITE)

    /**
     * Falls back to primaryColor rather than themeColor.
     */
    override fun getCardBorderColor(): Int = color(configStore.cardBorderColor, primaryColor())

    override fun getPoiColor(): Int = color(configStore.poiColor, themeColor())

    // a feature is on when the menu shows the item of the same name (ACCOUNTS)
    override fun features(): List<Feature> = Feature.entries.filter { f -> visibleScreens.any { it.name == f.name } }

    // the pay check before NFC/QR pay: "disablePayFromEmpty" (amountPayFromEmpty is its minBalance)
    override val tagCheckEnabled: Boolean
        get() = isDisablePayFromEmpty

    /**
     * Mirrors isDisablePayFromEmptyFare, which is true unless the value is exactly "false".
     */
    override val allowRemovalWhenEmpty: Boolean
        get() = isDisablePayFromEmptyFare

    override val askForCheckout: Int
        get() = configStore.askForCheckout?.toIntOrNull() ?: 0

    /**
     * True unless hideAddBank is a case-insensitive "true".
     */
    override val hasBankCards: Boolean
        get() = !isBankDisabled()

    override val offlineAllowed: Boolean
        get() = configStore.offlineAllowed.toBoolean()

    override fun isTagAccountsDisabled(): Boolean = configStore.tagAccountsDisabled.toBoolean()

    override fun usesSubscriptions(): Boolean = hasActivatableFares

    /**
     * Null until saveSelection has run.
     */
    override fun savedIsoCode(): String? = countryConfig?.isoCountryCode

    override fun isTransportEnabled(): Boolean = !isTransportDisabled()

    /**
     * With no limit configured, maxTransportCards is Int.MAX_VALUE, so this is true. Only "0" or a
     * negative value turns it off.
     */
    override fun isTransportCardsEnabled(): Boolean = maxTransportCards() > 0

    override fun isVirtualCardsEnabled(): Boolean = virtualCardLimit > 0

    override fun isVirtualCardNumberCopyEnabled(): Boolean = configStore.virtualCardNumberCopy.toBoolean()

    override fun isTransportCardQrEnabled(): Boolean = configStore.transportCardQr.toBoolean()

    override fun isVirtualCardQrEnabled(): Boolean = configStore.virtualCardQr.toBoolean()

    override fun isSharingEnabled(): Boolean = configStore.sharingEnabled.toBoolean()

    override fun isSortingEnabled(): Boolean = configStore.sortingEnabled.toBoolean()

    override fun isTodayHeaderEnabled(): Boolean = configStore.todayHeaderEnabled.toBoolean()

    override fun showAuthorizationHint(): Boolean = configStore.showAuthorizationHint.toBoolean()

    override fun showMenuActions(): Boolean = configStore.showMenuActions.toBoolean()

    override fun isFollowAttachEnabled(): Boolean = configStore.followAttach.toBoolean()

    override fun isTrafficSwitchForced(): Boolean = configStore.trafficSwitchForced.toBoolean()

    override fun isPridnestrovieEnabled(): Boolean = getBooleanParam("pridnestrovie", false)

    // the shell's resume reloads the city and country settings where the configuration allows it
    override fun isUpdateCheckEnabled(): Boolean = isEnableConfigReload

    /**
     * A missing or non-numeric value gives 24.
     */
    override fun getOptionalUpdatePeriodHours(): Int = configStore.optionalUpdatePeriodHours?.toIntOrNull() ?: 24

    override fun getLastFareId(): Long? = configStore.lastFareId?.toLongOrNull()

    override fun getCurrentOrderId(): String? = configStore.currentOrderId.takeUnless { it.isNullOrBlank() }

    override fun requiresProfileCheck(): Boolean = !isSkipProfileCheck

    /**
     * True whenever ticketTimeZone is set, including an id TimeZone does not know.
     */
    override fun useCustomTimeZone(): Boolean = customTimeZone() != null

    override fun useNewsSplit(): Boolean = configStore.newsSplit.toBoolean()

    override fun getCardRowMode(): Boolean = configStore.cardRowMode.toBoolean()

    override fun feedbackForm(): String? = configStore.feedbackForm.takeUnless { it.isNullOrBlank() }

    // the trip planner's region is the applied city, as the maps' is
    override fun defaultRegionId(): Long? = defaultCityId

    override val defaultTagId: Long?
        get() = configStore.defaultTagId?.toLongOrNull()

    /**
     * Without a targetId and with a saved city, this and cityId give the same id. Before any
     * saveSelection, this falls through to cityId entirely.
     */
    override val defaultCityId: Long
        get() = cityConfig?.id ?: cityId

    override val otpTimeoutSeconds: Int
        get() = getSmsTimeoutSeconds()

    override fun resendIntervalSeconds(): Int = getSmsTimeoutSeconds()


    companion object {
        // city value first, then country value, then the given default
        fun getConfigValue(
            city: CountryAndCity,
            country: CountryAndCity,
            key: String,
            defaultValue: String?
        ): String? {
            // A null from the city falls through to the country and then to defaultValue. Passing
            // the current store value as the default keeps the bundled setting when neither
            // defines the key.
            return city.getStringParam(key)
                ?: country.getStringParam(key)
                ?: defaultValue
        }
    }
}
