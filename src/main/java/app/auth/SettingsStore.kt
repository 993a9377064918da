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
    fun setCount2(value: Int)
    fun setCount3(value: Int)
    fun setCount4(value: Int)
    fun setCount5(value: Int)
    fun setCount6(value: Int)
    fun setCount7(value: Int)
    fun setCountOrNull1(value: Int?)
    fun setList1(value: List<String>)
    fun setList2(value: List<String>)
    fun setList3(value: List<String>?)
    fun setLong1(value: Long)
    fun setLong2(value: Long)
    fun setLong3(value: Long)
    fun setLong4(value: Long)
    fun setLong5(value: Long)
    fun setLong6(value: Long)
    fun setLong7(value: Long)
    fun setLong8(value: Long)
    fun setLongOrNull1(value: Long?)
    fun setLongOrNull2(value: Long?)
    fun setLongOrNull3(value: Long?)
    fun setLongOrNull4(value: Long?)
    fun setLongOrNull5(value: Long?)
    fun setText1(value: String?)
    fun setText2(value: String)
    fun setText3(value: String)
    fun setText4(value: String?)
    fun setText5(value: String?)
    fun setText6(value: String?)
    fun setText7(value: String?)
    fun setText8(value: String)
    fun setText9(value: String?)
    fun setText10(value: String)
    fun setText11(value: String)
    fun setText12(value: String?)
    fun setText13(value: String)
    fun setShowTransport(value: Boolean?)
    fun setShowStationBubbles(value: Boolean?)
    fun setShowTransportBubbles(value: Boolean?)
    fun setShowLines(value: Boolean?)
    fun setTriState5(value: Boolean?)
    fun getCount1(): Int
    fun getCount2(): Int
    fun getCount3(): Int
    fun getCount4(): Int
    fun getCount5(): Int
    fun getCount6(): Int
    fun getCount7(): Int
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
    fun getList1(): List<String>
    fun getList2(): List<String>
    fun getListOrNull1(): List<String>?
    fun getLong1(): Long
    fun getLong2(): Long
    fun getLong3(): Long
    fun getLong4(): Long
    fun getLong5(): Long
    fun getLong6(): Long
    fun getLong7(): Long
    fun getLong8(): Long
    fun getLongOrNull1(): Long?
    fun getLongOrNull2(): Long?
    fun getLongOrNull3(): Long?
    fun getLongOrNull4(): Long?
    fun getLongOrNull5(): Long?
    fun getSavedMapPosition(): PairNN<LatLng, Float>?
    fun setSavedMapPosition(value: PairNN<LatLng, Float>?)
    fun getText1(): String?
    fun getText2(): String?
    fun getText3(): String?
    fun getText4(): String
    fun getText5(): String?
    fun getText6(): String
    fun getText7(): String
    fun getText8(): String?
    fun getText9(): String
    fun getText10(): String
    fun getText12(): String?
    fun getText13(): String
    fun getText14(): String?
    fun getShowTransports(): Boolean?
    fun getStopsVisible(): Boolean?
    fun getTransportsVisible(): Boolean?
    fun getTrafficEnabled(): Boolean?
    fun getTriState5(): Boolean?

    // the chosen language, or the device language when none has been chosen
    val languageCode: String
        get() = locale.ifBlank { Locale.getDefault().language }

    fun languageCode(): String = languageCode

    fun currentLanguage(): String = languageCode

    fun getCurrentLanguage(): String = languageCode

    fun languageTag(): String = languageCode

    fun getLanguage(): String = languageCode

    fun setLanguage(code: String) {
        locale = code
    }

    val isArabic: Boolean
        get() = languageCode == "ar"

    val countryCode: String?
        get() = getText1()

    fun getCountryCode(): String? = countryCode

    val cityName: String?
        get() = getText2()

    fun getCityName(): String? = cityName

    val isNfcSupported: Boolean
        get() = isHceSupported()

    fun useLongTimeout(): Boolean = isLongTimeoutEnabled

    val isLongTimeoutEnabled: Boolean
        get() = getFlagLongTimeout()

    fun getFlagLongTimeout(): Boolean

    fun isPrivateMode(): Boolean

    var scheduleExcludeTransportTypes: List<String>?
        get() = getListOrNull1()
        set(value) {
            setList3(value)
        }

    fun getLastOtpRequestTime(): Long = lastOtpTime

    fun setLastOtpRequestTime(time: Long) {
        lastOtpTime = time
    }

    fun lastOtpSentAt(): Long = lastOtpTime

    fun getInstallId(): String = internalInstanceId
}
