package com.garratro.billet.clientv2.data.config

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.core.content.edit
import app.api.FileCache
import app.auth.SettingsStore
import app.prefs.setBoolean
import com.garratro.billet.clientv2.domain.helpers.PairNN
import com.google.android.gms.maps.model.LatLng
import java.util.UUID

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



    private val prefs: SharedPreferences = context.getSharedPreferences("prefs_main", Context.MODE_PRIVATE)
    private val languageFallbacks = mapOf("kk" to "")
    override val launchCount:Int

    init {
        logger.readFile("----- SETTINGS INIT")
        prefs.edit { putInt("", prefs.getInt("", 0) + 1) }
        launchCount = prefs.getInt("", 0)
    }

    private fun getStringOrEmpty(key: String): String { return prefs.getString(key, "").orEmpty() }

    private fun getStringOrNull(key: String): String? {
        val s = prefs.getString(key, "")
        return if (s.isNullOrBlank()) null else s
    }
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
    override var hasBioPassword: Boolean
        get() {
            val v = prefs.getString(BIO_PASSWORD_KEY, "")
            return !v.isNullOrEmpty()
        }
        set(value) { prefs.edit { putString(BIO_PASSWORD_KEY, if (value) "" else "") } }
    override val internalInstanceId: String
        get() {
            val existing = prefs.getString(INTERNAL_INSTANCE_ID_KEY, "")
            if (!existing.isNullOrBlank()) return existing
            val generated = UUID.randomUUID().toString()
            prefs.edit { putString(INTERNAL_INSTANCE_ID_KEY, generated) }
            return generated
        }
    private var cachedLocales: List<String>? = null

    override fun resolveLocalized(map: Map<String, String>?): String? {
        if (map == null) return null
        val candidates = mutableListOf<String>().apply {
            add(locale)
            if (cachedLocales == null) {
                cachedLocales = context.resources.configuration.locales.let { list ->
                    buildList(2 + list.size()) { for (i in 0..<list.size()) { list[i].language.let { if (it.length == 2) add(it.lowercase()) } } }
                }
            }
            addAll(cachedLocales.orEmpty())
            add("")
        }.flatMap { if (languageFallbacks[it] == null) listOf(it) else listOf(it, languageFallbacks[it]!!) }
        for (tag in candidates) { map[tag]?.let { return it } }
        return null
    }

    override fun setFlag1(value: Boolean) {
        setBoolean(prefs, "", value)
    }

    override fun setFlag10(value: Boolean) {
        setBoolean(prefs, "", value)
    }

    override fun setFlag11(value: Boolean) {
        setBoolean(prefs, "", value)
    }

    override fun setFlag12(value: Boolean) {
        setBoolean(prefs, "", value)
    }

    override fun setFlag13(value: Boolean) {
        setBoolean(prefs, "", value)
    }

    override fun setFlag14(value: Boolean) {
        setBoolean(prefs, "", value)
    }

    override fun setFlag15(value: Boolean) {
        setBoolean(prefs, "", value)
    }

    override fun setFlag16(value: Boolean) {
        setBoolean(prefs, "", value)
    }

    override fun setFlag2(value: Boolean) {
        setBoolean(prefs, "", value)
    }

    override fun setFlag3(value: Boolean) {
        setBoolean(prefs, "", value)
    }

    override fun setFlag4(value: Boolean) {
        setBoolean(prefs, "", value)
    }

    override fun setFlag5(value: Boolean) {
        setBoolean(prefs, "", value)
    }

    override fun setFlag6(value: Boolean) {
        setBoolean(prefs, "", value)
    }

    override fun setFlag7(value: Boolean) {
        setBoolean(prefs, "", value)
    }

    override fun setFlag8(value: Boolean) {
        setBoolean(prefs, "", value)
    }

    override fun setFlag9(value: Boolean) {
        setBoolean(prefs, "", value)
    }

    override fun setCount1(value: Int) {
        prefs.edit { putInt("", value.coerceIn(-1,1)) }
    }

    override fun setCount2(value: Int) {
        prefs.edit { putInt("", value) }
    }

    override fun setCount3(value: Int) {
        prefs.edit { putInt("", value.coerceIn(0,2)) }
    }

    override fun setCount4(value: Int) {
        prefs.edit { putInt("", value) }
    }

    override fun setCount5(value: Int) {
        prefs.edit { putInt("", value) }
    }

    override fun setCount6(value: Int) {
        prefs.edit { putInt("", value) }
    }

    override fun setCount7(value: Int) {
        prefs.edit{ putInt("", if (value<0) 0 else value) }
    }

    override fun setCountOrNull1(value: Int?) {
        prefs.edit { putInt("", value ?: -1) }
    }

    override fun setList1(value: List<String>) {
        prefs.edit { putString("", value.filter { it.isNotBlank() }.joinToString(";")) }
    }

    override fun setList2(value: List<String>) {
        prefs.edit { putString("", value.filter { it.isNotBlank() }.joinToString(";")) }
    }

    override fun setList3(value: List<String>?) {
        prefs.edit { putString("", (value ?: emptyList()).filter { it.isNotBlank() }.joinToString(",")) }
    }

    override fun setLong1(value: Long) {
        prefs.edit { putLong("", value) }
    }

    override fun setLong2(value: Long) {
        prefs.edit { putLong("", value) }
    }

    override fun setLong3(value: Long) {
        prefs.edit { putLong("", value.coerceAtLeast(0L)) }
    }

    override fun setLong4(value: Long) {
        prefs.edit { putLong("", value) }
    }

    override fun setLong5(value: Long) {
        prefs.edit { putLong("", value) }
    }

    override fun setLong6(value: Long) {
        prefs.edit { putLong("", value) }
    }

    override fun setLong7(value: Long) {
        prefs.edit { putLong("", value) }
    }

    override fun setLong8(value: Long) {
        prefs.edit { putLong("", value.coerceAtLeast(0L)) }
    }

    override fun setLongOrNull1(value: Long?) {
        prefs.edit { putLong("", value ?: 0L) }
    }
    override fun setLongOrNull2(value: Long?) {
        prefs.edit { putLong("", value ?: 0L) }
    }
    override fun setLongOrNull3(value: Long?) {
        prefs.edit { putLong("", value ?: 0L) }
    }
    override fun setLongOrNull4(value: Long?) {
        prefs.edit { putLong("", value ?: 0L) }
    }
    override fun setLongOrNull5(value: Long?) {
        prefs.edit { putLong("", value ?: 0L) }
    }

    override fun setText1(value: String?) {
        prefs.edit { putString("", value.orEmpty()) }
    }
    override fun setText2(value: String) {
        prefs.edit { putString("", value.orEmpty()) }
    }
    override fun setText3(value: String) {
        prefs.edit { putString("", value) }
    }

    override fun setText4(value: String?) {
        prefs.edit { putString("", value.orEmpty()) }
    }

    override fun setText5(value: String?) {
        prefs.edit { putString("", value.orEmpty()) }
    }

    override fun setText6(value: String?) {
        prefs.edit { putString("", value.orEmpty()) }
    }

    override fun setText7(value: String?) {
        prefs.edit { putString("", value.orEmpty()) }
    }

    override fun setText8(value: String) {
        prefs.edit { putString("", value) }
    }

    override fun setText9(value: String?) {
        prefs.edit { putString("", value.orEmpty()) }
    }

    override fun setText10(value: String) {
        prefs.edit { putString("", value) }
    }

    override fun setText11(value: String) {
        prefs.edit { putString("", value) }
    }
    override fun setText12(value: String?) {
        prefs.edit { putString("", value.orEmpty()) }
    }
    override fun setText13(value: String) {
        prefs.edit { putString("", value) }
    }

    // Tri-state values are stored as 1 (true), -1 (false) and 0 (unset).
    override fun setTriState1(value: Boolean?) {
        prefs.edit { putInt("", if (value == null) 0 else if (value == true) 1 else -1) }
    }
    override fun setTriState2(value: Boolean?) {
        prefs.edit { putInt("", if (value == null) 0 else if (value == true) 1 else -1) }
    }
    override fun setTriState3(value: Boolean?) {
        prefs.edit { putInt("", if (value == null) 0 else if (value == true) 1 else -1) }
    }
    override fun setTriState4(value: Boolean?) {
        prefs.edit { putInt("", if (value == null) 0 else if (value == true) 1 else -1) }
    }
    override fun setTriState5(value: Boolean?) {
        prefs.edit { putInt("", if (value == null) 0 else if (value == true) 1 else -1) }
    }
    override fun getCount1()   = prefs.getInt("", 0)
    override fun getCount2()   = prefs.getInt("", 0)
    override fun getCount3()   = prefs.getInt("", 0)
    override fun getCount4()   = prefs.getInt("", 0)
    override fun getCount5()   = prefs.getInt("", 0)
    override fun getCount6()   = prefs.getInt("", 0)
    override fun getCount7()   = prefs.getInt("", 0).let { if (it < 0) 0 else it }

    override fun getCountOrNull1()   = prefs.getInt("", -1).let { if (it < 0) null else it }

    override fun getFlag1()    = prefs.getBoolean("", false)
    override fun getFlag10()    = prefs.getBoolean("", false)
    override fun getFlag11()    = prefs.getBoolean("", false)
    override fun getFlag12()    = prefs.getBoolean("", false)
    override fun getFlag13()    = prefs.getBoolean("", false)
    override fun getFlag14()    = prefs.getBoolean("", false)
    override fun getFlag2()    = prefs.getBoolean("", false)
    override fun getFlag3()    = prefs.getBoolean("", false)
    override fun getFlag4()    = prefs.getBoolean("", false)
    override fun getFlag5()    = prefs.getBoolean("", false)
    override fun getFlag6()    = prefs.getBoolean("", false)
    override fun getFlag7()    = prefs.getBoolean("", false)
    override fun getFlag8()    = prefs.getBoolean("", false)
    override fun getFlag9()    = prefs.getBoolean("", false)

    override fun getList1()    = getStringOrEmpty("").split(";").filter { it.isNotBlank() }

    override fun getList2()    = getStringOrEmpty("").split(";").filter { it.isNotBlank() }

    override fun getListOrNull1() = getStringOrEmpty("").split(",").filter { it.isNotBlank() }.ifEmpty{null}
    override fun getLong1()    = prefs.getLong("", 0L)
    override fun getLong2()   = prefs.getLong("", 0L)
    override fun getLong3()   = prefs.getLong("", 0L)
    override fun getLong4()    = prefs.getLong("", 0L)
    override fun getLong5()   = prefs.getLong("", 0L)
    override fun getLong6()   = prefs.getLong("", 0L)
    override fun getLong7()   = prefs.getLong("", 0L)
    override fun getLong8()    = prefs.getLong("", 0L)
    override fun getLongOrNull1()  = prefs.getLong("", 0L).let { if (it < 1) null else it }
    override fun getLongOrNull2()  = prefs.getLong("", 0L).let { if (it < 1) null else it }
    override fun getLongOrNull3()  = prefs.getLong("", 0L).let { if (it < 1) null else it }
    override fun getLongOrNull4()  = prefs.getLong("", 0L).let { if (it < 1) null else it }
    override fun getLongOrNull5()  = prefs.getLong("", 0L).let { if (it < 1) null else it }
    override fun getSavedLocation(): PairNN<LatLng, Float>? = getStringOrEmpty("")
        .split(";").takeIf { it.size == 3 }
        ?.let { split ->
            split[0].toDoubleOrNull()?.let { lat ->
                split[1].toDoubleOrNull()?.let { lng ->
                    split[2].toFloatOrNull()?.let { PairNN(LatLng(lat,lng), it) }
                }
            }
        }

    override fun setSavedLocation(value: PairNN<LatLng, Float>?) {
        val encoded = if (value == null) "" else "${value.first.latitude};${value.first.longitude};${value.second}"
        prefs.edit { putString("", encoded) }
    }

    override fun getText1()    = getStringOrNull("")
    override fun getText2()    = getStringOrNull("")
    override fun getText3()    = getStringOrNull("")
    override fun getText4()    = getStringOrEmpty("")
    override fun getText5()    = getStringOrNull("")
    override fun getText6()    = getStringOrEmpty("")
    override fun getText7()    = getStringOrEmpty("")
    override fun getText8()    = getStringOrNull("")
    override fun getText9()    = getStringOrEmpty("")
    override fun getText10()   = getStringOrEmpty("")
    override fun getText12()  = getStringOrNull("")
    override fun getText13()  = getStringOrEmpty("")
    override fun getText14()  = getStringOrEmpty("").takeIf { it.isNotBlank() }
    override fun getTriState1()    = prefs.getInt("", 0).let { if (it==0) null else it==1 }
    override fun getTriState2()    = prefs.getInt("", 0).let { when (it) { -1 -> false; 1 -> true; else -> null } }
    override fun getTriState3()    = prefs.getInt("", 0).let { when (it) { -1 -> false; 1 -> true; else -> null } }
    override fun getTriState4()    = prefs.getInt("", 0).let { when (it) { -1 -> false; 1 -> true; else -> null } }
    override fun getTriState5()    = prefs.getInt("", 0).let { when (it) { -1 -> false; 1 -> true; else -> null } }
}
