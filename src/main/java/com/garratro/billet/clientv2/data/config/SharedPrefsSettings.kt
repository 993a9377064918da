/*
 * Persists app settings, flags, counters, identifiers and cached strings in one private
 * SharedPreferences file, implementing SettingsStore as a thin typed layer over it. Each setter
 * writes one key inside an edit block, and the matching getter reads the same key with a default,
 * so methods pair up by key string rather than by name; some pairs with unrelated names share a
 * key. Values that SharedPreferences cannot hold directly are encoded: nullable ids as 0, nullable
 * booleans as ints, lists as delimited strings, a map position as a three-part string and one name
 * as Base64. Construction bumps a persisted launch counter, and locale resolution caches the
 * system language list after its first use.
 */
package com.garratro.billet.clientv2.data.config

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.util.Base64
import androidx.core.content.edit
import app.api.FileCache
import app.auth.SettingsStore
import app.prefs.setBoolean
import com.garratro.billet.clientv2.domain.helpers.PairNN
import com.google.android.gms.maps.model.LatLng
import java.util.UUID

/**
 * Holds no settings state in memory except launchCount and the cached locale list; everything else
 * is read from prefs on every call, so a value written through one instance is visible to any
 * other instance that opens the same file.
 */
@SuppressLint("UseKtx")
class SharedPrefsSettings(
    private val context: Context,
    logger: FileCache,
) : SettingsStore {

    companion object {
        const val PREF_KEY_1 = ""
        const val PREF_KEY_2 = ""
        const val PREF_KEY_3 = ""
        const val PREF_KEY_4 = ""
        const val PREF_KEY_5 = ""
        const val PREF_KEY_6 = ""
        const val PREF_KEY_7 = ""
        const val PREF_KEY_8 = ""
        const val PREF_KEY_9 = ""
        const val PREF_KEY_10 = ""
        const val PREF_KEY_11 = ""
        const val PREF_KEY_12 = ""
        const val PREF_KEY_13 = ""
        const val PREF_KEY_14 = ""
        const val PREF_KEY_15 = ""
        const val PREF_KEY_16 = ""
        const val PREF_KEY_17 = ""
        const val PREF_KEY_18 = ""
        const val PREF_KEY_19 = ""
        const val PREF_KEY_20 = ""
        const val PREF_KEY_21 = ""
        const val PREF_KEY_22 = ""
        const val PREF_KEY_23 = ""
        const val PREF_KEY_24 = ""
        const val PREF_KEY_25 = ""
        const val PREF_KEY_26 = ""
        const val PREF_KEY_27 = ""
        const val PREF_KEY_28 = ""
        const val PREF_KEY_29 = ""
        const val PREF_KEY_30 = ""
        const val PREF_KEY_31 = ""
        const val PREF_KEY_32 = ""
        const val PREF_KEY_33 = ""
        const val PREF_KEY_34 = ""
        const val PREF_KEY_35 = ""
        const val PREF_KEY_36 = ""
        const val PREF_KEY_37 = ""
        const val PREF_KEY_38 = ""
        const val PREF_KEY_39 = ""
        const val PREF_KEY_40 = ""
        const val PREF_KEY_41 = ""
        const val PREF_KEY_42 = ""
        const val PREF_KEY_43 = ""
        const val PREF_KEY_44 = ""
        const val PREF_KEY_45 = ""
        const val PREF_KEY_46 = ""
        const val BIO_PASSWORD_KEY = "bioPassword"
        const val PREF_KEY_47 = ""
        const val PREF_KEY_48 = ""
        const val PREF_KEY_49 = ""
        const val PREF_KEY_50 = ""
        const val PREF_KEY_51 = ""
        const val PREF_KEY_52 = ""
        const val PREF_KEY_53 = ""
        const val PREF_KEY_54 = ""
        const val PREF_KEY_55 = ""
        const val LOCALE_KEY = "locale"
        const val LOG_ALL_TRAFFIC_KEY = "logAllTraffic"
        const val INTERNAL_INSTANCE_ID_KEY = "internal_instance_id"
        const val LAST_OTP_TIME_KEY = "lastOtpTime"
        const val PREF_KEY_56 = ""
        const val PREF_KEY_57 = ""
        const val PREF_KEY_58 = ""
        const val LICENSE_ACCEPTED_KEY = "licenseAccepted"
        const val PACKET_INTERNAL_NAME_KEY = "packet_internal_name"
    }



    /**
     * Every key in this class lives in the single "prefs_main" file opened in private mode.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("prefs_main", Context.MODE_PRIVATE)
    /**
     * Consulted by resolveLocalized: a candidate tag that appears here is followed immediately by
     * its mapped tag in the lookup order.
     */
    private val languageFallbacks = mapOf("kk" to "")
    override val launchCount:Int

    /**
     * Runs once per construction, so each new instance counts as one launch. For example, a stored
     * count of 4 is rewritten as 5, and launchCount becomes 5.
     */
    init {
        logger.readFile("----- SETTINGS INIT")
        prefs.edit { putInt("launchCount", prefs.getInt("launchCount", 0) + 1) }
        // The edit block applies asynchronously, but SharedPreferences updates its in-memory copy
        // right away, so this read already sees the incremented value.
        launchCount = prefs.getInt("launchCount", 0)
    }

    /**
     * Returns an empty string both when the key is absent and when a null was stored.
     */
    private fun getStringOrEmpty(key: String): String { return prefs.getString(key, "").orEmpty() }

    /**
     * Collapses absent, empty and whitespace-only values to null. For example, a stored "  " reads
     * back as null, while getStringOrEmpty would return it unchanged.
     */
    private fun getStringOrNull(key: String): String? {
        val s = prefs.getString(key, "")
        return if (s.isNullOrBlank()) null else s
    }
    /**
     * An empty result means no app locale is set; resolveLocalized still puts it first among its
     * candidates.
     */
    override var locale: String
        get() = prefs.getString(LOCALE_KEY, "").orEmpty()
        set(value) { prefs.edit { putString(LOCALE_KEY, value) } }
    override val isLicenseAccepted: Boolean
        get() = prefs.getBoolean(LICENSE_ACCEPTED_KEY, false)
    override val isLogAllTraffic: Boolean
        get() = prefs.getBoolean(LOG_ALL_TRAFFIC_KEY, false)
    // Stored Base64-encoded; unreadable values come back as an empty string.
    override var packetInternalName: String
        get() {
            return try {
                String(Base64.decode(prefs.getString(PACKET_INTERNAL_NAME_KEY, ""), Base64.NO_WRAP), Charsets.UTF_8)
            } catch (e: Exception) {
                ""
            }
        }
        set(value) {
            // The value is encoded as UTF-8 bytes and then as Base64 without line breaks, so the
            // getter has to decode it with the same NO_WRAP flag.
            prefs.edit {
                val encoded = try {
                    Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                } catch (e: Exception) {
                    ""
                }
                putString(PACKET_INTERNAL_NAME_KEY, encoded)
            }
        }
    override var lastOtpTime: Long
        get() = prefs.getLong(LAST_OTP_TIME_KEY, 0L)
        set(value) { prefs.edit { putLong(LAST_OTP_TIME_KEY, value) } }
    /**
     * Only presence is recorded: true stores the marker "1", false stores an empty value, and the
     * getter treats any non-empty stored string as true.
     */
    override var hasBioPassword: Boolean
        get() {
            val v = prefs.getString(BIO_PASSWORD_KEY, "")
            return !v.isNullOrEmpty()
        }
        set(value) { prefs.edit { putString(BIO_PASSWORD_KEY, if (value) "1" else "") } }
    /**
     * Generated lazily on the first read and persisted, so later reads return the same UUID until
     * the key is cleared.
     */
    override val internalInstanceId: String
        get() {
            val existing = prefs.getString(INTERNAL_INSTANCE_ID_KEY, "")
            if (!existing.isNullOrBlank()) return existing
            val generated = UUID.randomUUID().toString()
            prefs.edit { putString(INTERNAL_INSTANCE_ID_KEY, generated) }
            return generated
        }
    /**
     * Reflects the current system configuration on every call; nothing is stored in prefs.
     */
    override val isNightMode: Boolean
        get() = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    /**
     * Filled on the first resolveLocalized call and reused for the life of this instance, so later
     * changes to the system locale list are not picked up by an existing instance.
     */
    private var cachedLocales: List<String>? = null

    /**
     * Looks up a localized string by trying language tags in priority order and returning the
     * first one present in the map. For example, with locale "ru", system languages en and de, and
     * a map containing only "en", the candidates are ru, en, de and then the blank last-resort
     * tag, and the result is the "en" entry. A null map yields null, and so does a map with none
     * of the candidates.
     */
    override fun resolveLocalized(map: Map<String, String>?): String? {
        if (map == null) return null
        val candidates = mutableListOf<String>().apply {
            add(locale)
            if (cachedLocales == null) {
                // Only two-letter language codes are kept and lowercased; longer codes such as
                // three-letter ones are skipped. The size passed to buildList is only a capacity
                // hint.
                cachedLocales = context.resources.configuration.locales.let { list ->
                    buildList(2 + list.size()) { for (i in 0..<list.size()) { list[i].language.let { if (it.length == 2) add(it.lowercase()) } } }
                }
            }
            addAll(cachedLocales.orEmpty())
            // A blank tag is always tried last, so a map entry under that key acts as the default
            // text.
            add("")
        }.flatMap { if (languageFallbacks[it] == null) listOf(it) else listOf(it, languageFallbacks[it]!!) }
        // Returns from resolveLocalized itself at the first hit, so earlier candidates win over
        // later ones even when both are present.
        for (tag in candidates) { map[tag]?.let { return it } }
        return null
    }

    override var createPinLater: Boolean
        get() = prefs.getBoolean("createPinLater", false)
        set(value) { setBoolean(prefs, "createPinLater", value) }

    override fun setBiometricsEnabled(value: Boolean) {
        setBoolean(prefs, "biometricEnabled", value)
    }

    override fun setPinSkipped(value: Boolean) {
        setBoolean(prefs, "pinSkipped", value)
    }

    override fun setLocked(value: Boolean) {
        setBoolean(prefs, "locked", value)
    }

    override fun setSplashFlag(value: Boolean) {
        setBoolean(prefs, "splashFlag", value)
    }

    override fun setStartupFlag(value: Boolean) {
        setBoolean(prefs, "startupFlag", value)
    }

    override fun setFareAdShown(value: Boolean) {
        setBoolean(prefs, "fareAdShown", value)
    }

    override fun setLongTimeout(value: Boolean) {
        setBoolean(prefs, "longTimeout", value)
    }

    override fun setPrivateMode(value: Boolean) {
        setBoolean(prefs, "privateMode", value)
    }

    override fun setExtendedNfcLoggingEnabled(value: Boolean) {
        setBoolean(prefs, "extendedNfcLogging", value)
    }

    override fun setHyperPayTestForced(value: Boolean) {
        setBoolean(prefs, "hyperPayTestForced", value)
    }

    override fun setLanguageChanged(value: Boolean) {
        setBoolean(prefs, "languageChanged", value)
    }

    override fun setTokenTimeoutExtended(value: Boolean) {
        setBoolean(prefs, "tokenTimeoutExtended", value)
    }

    override fun setTrafficSwitched(value: Boolean) {
        setBoolean(prefs, "trafficSwitched", value)
    }

    override fun setHceSupported(value: Boolean) {
        setBoolean(prefs, "hceSupported", value)
    }

    override fun setNfcReady(value: Boolean) {
        setBoolean(prefs, "nfcReady", value)
    }

    override fun setDebugMode(value: Boolean) {
        setBoolean(prefs, "debugMode", value)
    }

    /**
     * Stored values are clamped to the range -1..1; for example, 5 is saved as 1 and -3 as -1.
     */
    override fun setCount1(value: Int) {
        prefs.edit { putInt("count1", value.coerceIn(-1,1)) }
    }

    override fun setScreenWidthPx(value: Int) {
        prefs.edit { putInt("screenWidthPx", value) }
    }

    /**
     * Clamped to 0..2, so 3 is saved as 2 and -1 as 0.
     */
    override fun setDayNightMode(value: Int) {
        prefs.edit { putInt("dayNightMode", value.coerceIn(0,2)) }
    }

    override fun setScreenHeightPx(value: Int) {
        prefs.edit { putInt("screenHeightPx", value) }
    }

    override fun setLastFeedbackMonth(value: Int) {
        prefs.edit { putInt("lastFeedbackMonth", value) }
    }

    override fun setCount6(value: Int) {
        prefs.edit { putInt("count6", value) }
    }

    /**
     * Negative counts are saved as 0; the getter also clamps, so older negative values read back
     * as 0.
     */
    override fun setPurchaseCount(value: Int) {
        prefs.edit{ putInt("purchaseCount", if (value<0) 0 else value) }
    }

    /**
     * Null is stored as -1, and the getter maps any negative value back to null; for example,
     * setCountOrNull1(-5) later reads as null.
     */
    override fun setCountOrNull1(value: Int?) {
        prefs.edit { putInt("countOrNull1", value ?: -1) }
    }

    /**
     * Blank entries are dropped and the rest are joined with ';'. An entry that itself contains
     * ';' is split into separate entries when read back.
     */
    override fun setTransportTypesFilter(value: List<String>) {
        prefs.edit { putString("transportTypesFilter", value.filter { it.isNotBlank() }.joinToString(";")) }
    }

    override fun setList2(value: List<String>) {
        prefs.edit { putString("list2", value.filter { it.isNotBlank() }.joinToString(";")) }
    }

    /**
     * Uses a different key and a comma delimiter from the other list setters. Null and empty lists
     * both store an empty string, which getListOrNull1 returns as null.
     */
    override fun setList3(value: List<String>?) {
        prefs.edit { putString("scheduleExcludeTransportTypes", (value ?: emptyList()).filter { it.isNotBlank() }.joinToString(",")) }
    }

    override fun setLastOptionalUpdateTimestamp(value: Long) {
        prefs.edit { putLong("lastOptionalUpdateTimestamp", value) }
    }

    override fun setLastFeedbackTime(value: Long) {
        prefs.edit { putLong("lastFeedbackTime", value) }
    }

    /**
     * Negative timestamps are clamped to 0, which is the same value the getter returns when
     * nothing was stored.
     */
    override fun setSmsRequestedAt(value: Long) {
        prefs.edit { putLong("smsRequestedAt", value.coerceAtLeast(0L)) }
    }

    override fun setLastAmount(value: Long) {
        prefs.edit { putLong("lastAmount", value) }
    }

    override fun saveFareId(value: Long) {
        prefs.edit { putLong("fareId", value) }
    }

    override fun setLastRegionId(value: Long) {
        prefs.edit { putLong("lastRegionId", value) }
    }

    override fun saveUserId(value: Long) {
        prefs.edit { putLong("userId", value) }
    }

    override fun setLong8(value: Long) {
        prefs.edit { putLong("long8", value.coerceAtLeast(0L)) }
    }

    /**
     * Null is stored as 0. The matching getters return null for any value below 1, so 0 and
     * negative ids cannot be read back as real ids. The four setters that follow use the same
     * encoding.
     */
    override fun setCityId(value: Long?) {
        prefs.edit { putLong("cityId", value ?: 0L) }
    }
    override fun setLastTripId(value: Long?) {
        prefs.edit { putLong("lastTripId", value ?: 0L) }
    }
    override fun setEventTagId(value: Long?) {
        prefs.edit { putLong("eventTagId", value ?: 0L) }
    }
    override fun setSelectedTagId(value: Long?) {
        prefs.edit { putLong("selectedTagId", value ?: 0L) }
    }
    override fun setSelectedCardId(value: Long?) {
        prefs.edit { putLong("selectedCardId", value ?: 0L) }
    }

    /**
     * Writes the "countryCode" key read by getText1; the next setter writes "cityName", which is
     * read by getText2.
     */
    override fun setText1(value: String?) {
        prefs.edit { putString("countryCode", value.orEmpty()) }
    }
    override fun setText2(value: String) {
        prefs.edit { putString("cityName", value.orEmpty()) }
    }
    override fun savePin(value: String) {
        prefs.edit { putString("pin", value) }
    }

    override fun setShownAdVersions(value: String?) {
        prefs.edit { putString("shownAdVersions", value.orEmpty()) }
    }

    override fun setPendingMessage(value: String?) {
        prefs.edit { putString("pendingMessage", value.orEmpty()) }
    }

    override fun setLastSeenVersion(value: String?) {
        prefs.edit { putString("lastSeenVersion", value.orEmpty()) }
    }

    override fun setPendingLanguage(value: String?) {
        prefs.edit { putString("pendingLanguage", value.orEmpty()) }
    }

    override fun setPushToken(value: String) {
        prefs.edit { putString("pushToken", value) }
    }

    override fun setBrand(value: String?) {
        prefs.edit { putString("brand", value.orEmpty()) }
    }

    override fun setText10(value: String) {
        prefs.edit { putString("text10", value) }
    }

    override fun setText11(value: String) {
        prefs.edit { putString("text11", value) }
    }
    override fun setPendingWarning(value: String?) {
        prefs.edit { putString("pendingWarning", value.orEmpty()) }
    }
    override fun setText13(value: String) {
        prefs.edit { putString("text13", value) }
    }

    // Tri-state values are stored as 1 (true), -1 (false) and 0 (unset).
    override fun setShowTransport(value: Boolean?) {
        // Null, true and false become 0, 1 and -1 respectively, and the four setters that follow
        // use the same mapping.
        prefs.edit { putInt("showTransport", if (value == null) 0 else if (value == true) 1 else -1) }
    }
    override fun setShowStationBubbles(value: Boolean?) {
        prefs.edit { putInt("showStationBubbles", if (value == null) 0 else if (value == true) 1 else -1) }
    }
    override fun setShowTransportBubbles(value: Boolean?) {
        prefs.edit { putInt("showTransportBubbles", if (value == null) 0 else if (value == true) 1 else -1) }
    }
    override fun setShowLines(value: Boolean?) {
        prefs.edit { putInt("showLines", if (value == null) 0 else if (value == true) 1 else -1) }
    }
    override fun setTriState5(value: Boolean?) {
        prefs.edit { putInt("triState5", if (value == null) 0 else if (value == true) 1 else -1) }
    }
    override fun getCount1()   = prefs.getInt("count1", 0)
    override fun getScreenWidthPx()   = prefs.getInt("screenWidthPx", 0)
    override fun getDayNightMode()   = prefs.getInt("dayNightMode", 0)
    override fun getScreenHeightPx()   = prefs.getInt("screenHeightPx", 0)
    override fun getLastFeedbackMonth()   = prefs.getInt("lastFeedbackMonth", 0)
    override fun getCount6()   = prefs.getInt("count6", 0)
    /**
     * Clamps on read as well as on write, so the result is never negative even for values stored
     * before the setter began clamping.
     */
    override fun getPurchaseCount()   = prefs.getInt("purchaseCount", 0).let { if (it < 0) 0 else it }

    /**
     * The default of -1 makes an absent key read as null, the same as an explicitly stored null.
     */
    override fun getCountOrNull1()   = prefs.getInt("countOrNull1", -1).let { if (it < 0) null else it }

    override fun getFlagLongTimeout() = prefs.getBoolean("longTimeout", false)
    override fun isPrivateMode() = prefs.getBoolean("privateMode", false)
    override fun isBiometricEnabled()    = prefs.getBoolean("biometricEnabled", false)
    override fun isPinSkipped()    = prefs.getBoolean("pinSkipped", false)
    override fun isLocked()    = prefs.getBoolean("locked", false)
    override fun isSplashFlag()    = prefs.getBoolean("splashFlag", false)
    override fun isStartupFlag()    = prefs.getBoolean("startupFlag", false)
    override fun isFareAdShown()    = prefs.getBoolean("fareAdShown", false)
    override fun isExtendedNfcLoggingEnabled()    = prefs.getBoolean("extendedNfcLogging", false)
    override fun isHyperPayTestForced()    = prefs.getBoolean("hyperPayTestForced", false)
    override fun isLanguageChanged()    = prefs.getBoolean("languageChanged", false)
    override fun isTokenTimeoutExtended()    = prefs.getBoolean("tokenTimeoutExtended", false)
    override fun isTrafficSwitched()    = prefs.getBoolean("trafficSwitched", false)
    override fun isHceSupported()    = prefs.getBoolean("hceSupported", false)
    /**
     * Reads the "nfcReady" key written by setNfcReady.
     */
    override fun isNfcDataKept()    = prefs.getBoolean("nfcReady", false)
    override fun isDebugMode()    = prefs.getBoolean("debugMode", false)

    /**
     * An empty stored string splits into a single blank entry, which the filter removes, so an
     * unset key yields an empty list.
     */
    override fun getTransportTypesFilter()    = getStringOrEmpty("transportTypesFilter").split(";").filter { it.isNotBlank() }

    override fun getList2()    = getStringOrEmpty("list2").split(";").filter { it.isNotBlank() }

    /**
     * Reads the key written by setList3 and splits it on commas; the ifEmpty step turns an empty
     * result into null rather than an empty list.
     */
    override fun getListOrNull1() = getStringOrEmpty("scheduleExcludeTransportTypes").split(",").filter { it.isNotBlank() }.ifEmpty{null}
    override fun getLastOptionalUpdateTimestamp()    = prefs.getLong("lastOptionalUpdateTimestamp", 0L)
    override fun getLastFeedbackTime()   = prefs.getLong("lastFeedbackTime", 0L)
    override fun getSmsRequestedAt()   = prefs.getLong("smsRequestedAt", 0L)
    override fun getLastAmount()    = prefs.getLong("lastAmount", 0L)
    override fun getFareId()   = prefs.getLong("fareId", 0L)
    /**
     * Uses the same "positive or null" rule as the nullable id getters below it; for example, a
     * stored 0 reads as null.
     */
    override fun lastRegionId()   = prefs.getLong("lastRegionId", 0L).takeIf { it > 0L }
    override fun getUserId()   = prefs.getLong("userId", 0L)
    override fun getLong8()    = prefs.getLong("long8", 0L)
    override fun getCityId()  = prefs.getLong("cityId", 0L).let { if (it < 1) null else it }
    override fun getLastTripId()  = prefs.getLong("lastTripId", 0L).let { if (it < 1) null else it }
    override fun eventTagId()  = prefs.getLong("eventTagId", 0L).let { if (it < 1) null else it }
    override fun getSelectedTagId()  = prefs.getLong("selectedTagId", 0L).let { if (it < 1) null else it }
    override fun getSelectedCardId()  = prefs.getLong("selectedCardId", 0L).let { if (it < 1) null else it }
    /**
     * Expects the format "lat;lng;value", such as "55.75;37.61;12.0". Anything that does not split
     * into exactly three parts, or has a part that fails to parse, yields null instead of
     * throwing.
     */
    override fun getSavedMapPosition(): PairNN<LatLng, Float>? = getStringOrEmpty("savedMapPosition")
        .split(";").takeIf { it.size == 3 }
        ?.let { split ->
            split[0].toDoubleOrNull()?.let { lat ->
                split[1].toDoubleOrNull()?.let { lng ->
                    split[2].toFloatOrNull()?.let { PairNN(LatLng(lat,lng), it) }
                }
            }
        }

    override fun setSavedMapPosition(value: PairNN<LatLng, Float>?) {
        // Null is stored as an empty string, which splits into one part and therefore reads back
        // as null.
        val encoded = if (value == null) "" else "${value.first.latitude};${value.first.longitude};${value.second}"
        prefs.edit { putString("savedMapPosition", encoded) }
    }

    /**
     * Blank country and city values read back as null, whereas storedPin and the other
     * OrEmpty-based getters return them as they are.
     */
    override fun getText1()    = getStringOrNull("countryCode")
    override fun getText2()    = getStringOrNull("cityName")
    override fun storedPin()    = getStringOrEmpty("pin")
    override fun getShownAdVersions()    = getStringOrEmpty("shownAdVersions")
    override fun pendingMessage()    = getStringOrNull("pendingMessage")
    override fun getLastSeenVersion()    = getStringOrEmpty("lastSeenVersion")
    override fun getPendingLanguage()    = getStringOrEmpty("pendingLanguage")
    override fun getPushToken()    = getStringOrNull("pushToken")
    override fun getBrand()    = getStringOrEmpty("brand")
    override fun getText10()   = getStringOrEmpty("text10")
    override fun getPendingWarning()  = getStringOrNull("pendingWarning")
    override fun getText13()  = getStringOrEmpty("text13")
    override fun getText14()  = getStringOrEmpty("text14").takeIf { it.isNotBlank() }
    /**
     * Unlike the tri-state getters below it, this one returns null only for 0; any other value
     * that is not 1, including -1, reads as false.
     */
    override fun getShowTransports()    = prefs.getInt("showTransport", 0).let { if (it==0) null else it==1 }
    /**
     * Only -1 and 1 are treated as definite values; 0 and any other integer read as null.
     */
    override fun getStopsVisible()    = prefs.getInt("showStationBubbles", 0).let { when (it) { -1 -> false; 1 -> true; else -> null } }
    override fun getTransportsVisible()    = prefs.getInt("showTransportBubbles", 0).let { when (it) { -1 -> false; 1 -> true; else -> null } }
    override fun getTrafficEnabled()    = prefs.getInt("showLines", 0).let { when (it) { -1 -> false; 1 -> true; else -> null } }
    override fun getTriState5()    = prefs.getInt("triState5", 0).let { when (it) { -1 -> false; 1 -> true; else -> null } }
    /**
     * Reads the raw value with a null default, so an absent key returns null rather than an empty
     * string.
     */
    override fun baseHostUrl(): String? = prefs.getString("baseHostUrl", null)
    override fun isUserActive() = prefs.getBoolean("userActive", false)
    override fun setUserActive(value: Boolean) = setBoolean(prefs, "userActive", value)
    /**
     * Passing null to putString removes the key, so a null name, email, token or URL clears the
     * stored value rather than storing an empty one.
     */
    override fun setUserName(value: String?) = prefs.edit { putString("userName", value) }
    override fun setUserEmail(value: String?) = prefs.edit { putString("userEmail", value) }
    override fun setAccessToken(value: String?) = prefs.edit { putString("accessToken", value) }
    override fun setRefreshToken(value: String?) = prefs.edit { putString("refreshToken", value) }
    override fun setBaseHostUrl(value: String?) = prefs.edit { putString("baseHostUrl", value) }
    /**
     * Shares the "pendingMessage" key with setPendingMessage, so pendingMessage() returns
     * whichever was written last. Here a null removes the key, while setPendingMessage stores an
     * empty string; both read back as null.
     */
    override fun setLockMessage(value: String?) = prefs.edit { putString("pendingMessage", value) }
    override fun setExtendedLoginUsed(value: Boolean) = setBoolean(prefs, "extendedLoginUsed", value)
    override fun setExtendedLoginEnabled(value: Boolean) = setBoolean(prefs, "extendedLoginEnabled", value)
    override fun setShareOpinionLabel(value: String) = prefs.edit { putString("shareOpinionLabel", value) }
    override fun setShareLastRideLabel(value: String) = prefs.edit { putString("shareLastRideLabel", value) }
    /**
     * Stored as a string set, so duplicate entries collapse and list order is not kept; the same
     * holds for setSavedTickets.
     */
    override fun setSavedCards(value: List<String>) = prefs.edit { putStringSet("savedCards", value.toSet()) }
    override fun setSavedTickets(value: List<String>) = prefs.edit { putStringSet("savedTickets", value.toSet()) }
    override fun setCardsLoaded(value: Boolean) = setBoolean(prefs, "cardsLoaded", value)
    override fun screenshotsAllowed() = prefs.getBoolean("screenshotsAllowed", false)
    /**
     * The review counter and the two timestamps after it are stored unclamped, and each reads 0
     * when unset.
     */
    override fun reviewCounter() = prefs.getInt("reviewCounter", 0)
    override fun setReviewCounter(value: Int) = prefs.edit { putInt("reviewCounter", value) }
    override fun lastReviewTime() = prefs.getLong("lastReviewTime", 0L)
    override fun setLastReviewTime(value: Long) = prefs.edit { putLong("lastReviewTime", value) }
    override fun pushPermissionAskedTime() = prefs.getLong("pushPermissionAskedTime", 0L)
    override fun setPushPermissionAskedTime(value: Long) = prefs.edit { putLong("pushPermissionAskedTime", value) }
}
