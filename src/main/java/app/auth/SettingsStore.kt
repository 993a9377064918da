/*
 * Declares the settings kept on the device as abstract getters and setters and derives the rest in
 * default members. The language reads locale and falls back to the device language when locale is
 * blank. The country and the city read the first two text slots, and the dark theme is derived
 * from the stored day/night mode. Most defaults are further names for one of these values and are
 * computed on each read, so they hold no copy of their own.
 */
package app.auth

import com.garratro.billet.clientv2.domain.helpers.PairNN
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

/**
 * The settings the app keeps on the device.
 */
interface SettingsStore {
    val launchCount: Int
    var locale: String
    val isLicenseAccepted: Boolean
    val isLogAllTraffic: Boolean
    var packetInternalName: String
    var lastOtpTime: Long
    var hasBioPassword: Boolean
    val internalInstanceId: String
    val isNightMode: Boolean
    /**
     * localize is a second name for this method.
     */
    fun resolveLocalized(map: Map<String, String>?): String?
    fun setBiometricsEnabled(value: Boolean)
    fun setPinSkipped(value: Boolean)
    fun setLocked(value: Boolean)
    fun setSplashFlag(value: Boolean)
    fun setStartupFlag(value: Boolean)
    fun setFareAdShown(value: Boolean)
    fun setLongTimeout(value: Boolean)
    fun setPrivateMode(value: Boolean)
    fun setExtendedNfcLoggingEnabled(value: Boolean)
    fun setHyperPayTestForced(value: Boolean)
    fun setLanguageChanged(value: Boolean)
    fun setTokenTimeoutExtended(value: Boolean)
    fun setTrafficSwitched(value: Boolean)
    fun setHceSupported(value: Boolean)
    fun setNfcReady(value: Boolean)
    fun setDebugMode(value: Boolean)
    fun setCount1(value: Int)
    fun setScreenWidthPx(value: Int)
    fun setDayNightMode(value: Int)
    fun setScreenHeightPx(value: Int)
    fun setLastFeedbackMonth(value: Int)
    fun setCount6(value: Int)
    fun setPurchaseCount(value: Int)
    fun setCountOrNull1(value: Int?)
    fun setTransportTypesFilter(value: List<String>)
    fun setList2(value: List<String>)
    fun setList3(value: List<String>?)
    fun setLastOptionalUpdateTimestamp(value: Long)
    fun setLastFeedbackTime(value: Long)
    fun setSmsRequestedAt(value: Long)
    fun setLastAmount(value: Long)
    fun saveFareId(value: Long)
    fun setLastRegionId(value: Long)
    fun saveUserId(value: Long)
    fun setLong8(value: Long)
    fun setCityId(value: Long?)
    fun setLastTripId(value: Long?)
    fun setEventTagId(value: Long?)
    fun setSelectedTagId(value: Long?)
    fun setSelectedCardId(value: Long?)
    fun setText1(value: String?)
    fun setText2(value: String)
    fun savePin(value: String)
    fun setShownAdVersions(value: String?)
    fun setPendingMessage(value: String?)
    fun setLastSeenVersion(value: String?)
    fun setPendingLanguage(value: String?)
    fun setPushToken(value: String)
    fun setBrand(value: String?)
    fun setText10(value: String)
    fun setText11(value: String)
    fun setPendingWarning(value: String?)
    fun setText13(value: String)
    /**
     * A nullable tri-state, unlike AppConfig's non-null getShowTransports, getStopsVisible,
     * getTransportsVisible and getTrafficEnabled; null is a third state besides true and false.
     */
    fun setShowTransport(value: Boolean?)
    fun setShowStationBubbles(value: Boolean?)
    fun setShowTransportBubbles(value: Boolean?)
    fun setShowLines(value: Boolean?)
    fun setTriState5(value: Boolean?)
    fun getCount1(): Int
    fun getScreenWidthPx(): Int
    fun getDayNightMode(): Int
    fun getScreenHeightPx(): Int
    fun getLastFeedbackMonth(): Int
    fun getCount6(): Int
    fun getPurchaseCount(): Int
    fun getCountOrNull1(): Int?
    fun isBiometricEnabled(): Boolean
    fun isPinSkipped(): Boolean
    fun isLocked(): Boolean
    fun isSplashFlag(): Boolean
    fun isStartupFlag(): Boolean
    fun isFareAdShown(): Boolean
    fun isExtendedNfcLoggingEnabled(): Boolean
    fun isHyperPayTestForced(): Boolean
    fun isLanguageChanged(): Boolean
    fun isTokenTimeoutExtended(): Boolean
    fun isTrafficSwitched(): Boolean
    fun isHceSupported(): Boolean
    fun isNfcDataKept(): Boolean
    fun isDebugMode(): Boolean
    fun getTransportTypesFilter(): List<String>
    fun getList2(): List<String>
    fun getListOrNull1(): List<String>?
    fun getLastOptionalUpdateTimestamp(): Long
    fun getLastFeedbackTime(): Long
    fun getSmsRequestedAt(): Long
    fun getLastAmount(): Long
    fun getFareId(): Long
    fun lastRegionId(): Long?
    fun getUserId(): Long
    fun getLong8(): Long
    fun getCityId(): Long?
    fun getLastTripId(): Long?
    fun eventTagId(): Long?
    fun getSelectedTagId(): Long?
    fun getSelectedCardId(): Long?
    fun getSavedMapPosition(): PairNN<LatLng, Float>?
    fun setSavedMapPosition(value: PairNN<LatLng, Float>?)
    fun getText1(): String?
    fun getText2(): String?
    fun storedPin(): String
    fun getShownAdVersions(): String
    fun pendingMessage(): String?
    fun getLastSeenVersion(): String
    fun getPendingLanguage(): String
    fun getPushToken(): String?
    fun getBrand(): String
    fun getText10(): String
    fun getPendingWarning(): String?
    fun getText13(): String
    fun getText14(): String?
    fun getShowTransports(): Boolean?
    fun getStopsVisible(): Boolean?
    fun getTransportsVisible(): Boolean?
    fun getTrafficEnabled(): Boolean?
    fun getTriState5(): Boolean?

    // the chosen language, or the device language when none has been chosen
    val languageCode: String
        /**
         * ifBlank covers both empty and whitespace-only values: a locale of ar gives ar, and a
         * locale that is empty or a single space on a device set to English gives en. The getter
         * is renamed on the JVM because getLanguageCode() below would otherwise take the same JVM
         * name.
         */
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("languageCodeValue") get() = locale.ifBlank { Locale.getDefault().language }

    /**
     * This and the other language-name functions below all return languageCode, so each of them
     * follows both setLanguage and the device language.
     */
    fun getLanguageCode(): String = languageCode

    val language: String
        /**
         * Renamed on the JVM for the same reason: getLanguage() below uses the getter's default
         * name.
         */
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("languageValue") get() = languageCode

    fun language(): String = languageCode

    val userLocale: String
        get() = languageCode

    fun getLocaleKey(): String = languageCode

    // the language the server's client configuration is read in
    fun load(): String = languageCode

    fun localize(map: Map<String, String>?): String? = resolveLocalized(map)

    fun languageCode(): String = languageCode

    fun currentLanguage(): String = languageCode

    fun getCurrentLanguage(): String = languageCode

    fun languageTag(): String = languageCode

    fun getLanguage(): String = languageCode

    /**
     * Stores the code as given, and a blank code makes languageCode fall back to the device
     * language on the next read.
     */
    fun setLanguage(code: String) {
        locale = code
    }

    /**
     * An exact match on ar: a stored locale of ar, or a blank locale on an Arabic-language device,
     * gives true, while stored values such as ar-SA or AR give false.
     */
    val isArabic: Boolean
        get() = languageCode == "ar"

    /**
     * The country code is the getText1 slot, also returned by countryName, countryIso,
     * countryIso() and getCountryIso(), and setCountryCode writes it through setText1.
     */
    val countryCode: String?
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("countryCodeValue") get() = getText1()

    fun getCountryCode(): String? = countryCode

    /**
     * The city name is the getText2 slot; setCityName accepts only non-null text, although this
     * read side is nullable.
     */
    val cityName: String?
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("cityNameValue") get() = getText2()

    fun getCityName(): String? = cityName

    /**
     * Read from isHceSupported on each access.
     */
    val isNfcSupported: Boolean
        get() = isHceSupported()

    /**
     * Reads pass from useLongTimeout to isLongTimeoutEnabled to the abstract getFlagLongTimeout,
     * which is the only one of the three an implementation must supply.
     */
    fun useLongTimeout(): Boolean = isLongTimeoutEnabled

    val isLongTimeoutEnabled: Boolean
        get() = getFlagLongTimeout()

    fun getFlagLongTimeout(): Boolean

    fun isPrivateMode(): Boolean

    /**
     * Reads go through getListOrNull1 and writes through setList3, and null is accepted both ways.
     */
    var scheduleExcludeTransportTypes: List<String>?
        get() = getListOrNull1()
        set(value) {
            setList3(value)
        }

    /**
     * Three names for lastOtpTime: getLastOtpRequestTime and lastOtpSentAt read it, and
     * setLastOtpRequestTime assigns it.
     */
    fun getLastOtpRequestTime(): Long = lastOtpTime

    fun setLastOtpRequestTime(time: Long) {
        lastOtpTime = time
    }

    fun lastOtpSentAt(): Long = lastOtpTime

    fun getInstallId(): String = internalInstanceId

    fun countryIso(): String? = countryCode

    /**
     * The server chosen on the extended login; null means the bundled configuration's.
     */
    fun baseHostUrl(): String?

    fun getCountryIso(): String? = countryCode

    /**
     * Renamed on the JVM so that the getter does not collide with getCountryIso() above.
     */
    val countryIso: String?
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("countryIsoValue") get() = countryCode

    fun getCity(): String? = cityName

    var createPinLater: Boolean

    /**
     * The getter and the setter are renamed on the JVM because getPurchaseCount and
     * setPurchaseCount already use those names, and reads and writes go straight to those two
     * functions.
     */
    var purchaseCount: Int
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("purchaseCountValue") get() = getPurchaseCount()
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("purchaseCountSet") set(value) = setPurchaseCount(value)

    /**
     * Renamed in the same way as purchaseCount; assigning null passes null to setSelectedCardId.
     */
    var selectedCardId: Long?
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("selectedCardIdValue") get() = getSelectedCardId()
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("selectedCardIdSet") set(value) = setSelectedCardId(value)

    /**
     * Also renamed, over getLastTripId and setLastTripId.
     */
    var lastTripId: Long?
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("lastTripIdValue") get() = getLastTripId()
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("lastTripIdSet") set(value) = setLastTripId(value)

    // the stored day/night choice: 1 = light, 0 = follow the system, anything else = dark
    fun isDarkTheme(): Boolean = when (getDayNightMode()) {
        1 -> false
        // Mode 0 defers to isNightMode, and every value other than 1 or 0, such as 2 or -1,
        // reaches the else branch and gives dark.
        0 -> isNightMode
        else -> true
    }

    /**
     * From here down, each theme name returns isDarkTheme(), so all of them follow the same stored
     * mode; a property getter is renamed on the JVM wherever a function with its default getter
     * name exists.
     */
    val isDarkTheme: Boolean
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("isDarkThemeValue") get() = isDarkTheme()

    val darkTheme: Boolean
        get() = isDarkTheme()

    fun isDarkMode(): Boolean = isDarkTheme()

    fun getTheme(): Boolean = isDarkTheme()

    val theme: Boolean
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("themeValue") get() = isDarkTheme()

    fun theme(): Boolean = isDarkTheme()

    fun getThemeMode(): Boolean = isDarkTheme()

    val themeMode: Boolean
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("themeModeValue") get() = isDarkTheme()

    fun themeMode(): Boolean = isDarkTheme()

    fun getAppTheme(): Boolean = isDarkTheme()

    val appTheme: Boolean
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("appThemeValue") get() = isDarkTheme()

    fun themeSetting(): Boolean = isDarkTheme()

    fun themeUpdater(): Boolean = isDarkTheme()

    fun getColorScheme(): Boolean = isDarkTheme()

    fun value(): Boolean = isDarkTheme()
    // start flow, sign-in and logout
    fun setCountryCode(value: String?) = setText1(value)
    fun setCityName(value: String) = setText2(value)
    fun countryName(): String? = countryCode
    fun pinHash(): String = storedPin()
    /**
     * A null id is passed on as 0L, so setUserId(null) and setUserId(0) make the same
     * saveUserId(0) call.
     */
    fun setUserId(value: Long?) = saveUserId(value ?: 0L)
    fun isUserActive(): Boolean
    fun setUserActive(value: Boolean)
    fun setUserName(value: String?)
    fun setUserEmail(value: String?)
    fun setAccessToken(value: String?)
    fun setRefreshToken(value: String?)
    fun setBaseHostUrl(value: String?)
    fun setLockMessage(value: String?)
    fun setExtendedLoginUsed(value: Boolean)
    fun setExtendedLoginEnabled(value: Boolean)
    fun setShareOpinionLabel(value: String)
    fun setShareLastRideLabel(value: String)
    fun setSavedCards(value: List<String>)
    fun setSavedTickets(value: List<String>)
    fun setCardsLoaded(value: Boolean)
    fun screenshotsAllowed(): Boolean
    fun reviewCounter(): Int
    fun setReviewCounter(value: Int)
    fun lastReviewTime(): Long
    fun setLastReviewTime(value: Long)
    fun pushPermissionAskedTime(): Long
    fun setPushPermissionAskedTime(value: Long)
}
