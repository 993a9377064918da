/*
 * Keeps the signed-in user's profile and session fields in one private SharedPreferences file, and
 * exposes each field as a ProfileStorage property whose getter and setter read and write its key.
 * Nullable text is stored as an empty string and read back as null when blank. Nullable numbers
 * use 0 the same way. lastName, firstName and isVerified share the phone, last-name and verified
 * keys, so writing one changes what the others return. Every write goes through apply(), and
 * clearProfile wipes all keys at once.
 */
package com.garratro.billet.clientv2.data.config

import android.content.Context
import app.auth.ProfileStorage
import app.format.digitsOnly
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The only state it holds is the preferences handle, so two instances built from the same context
 * read and write the same stored values.
 */
class RepoLoginDataImpl @Inject constructor(context: Context) : ProfileStorage {

    /**
     * Every setter ends with apply(), which updates the in-memory copy at once and writes to disk
     * in the background, so a read right after a set sees the new value.
     */
    private val prefs = context.getSharedPreferences("repo_login_data", Context.MODE_PRIVATE)

    /**
     * When isVerified is true the getter returns the phone digits; otherwise it returns firstName,
     * which reads the KEY_LAST_NAME entry. The setter stores the value under KEY_LAST_NAME and
     * writes "1" to KEY_VERIFIED, which makes isVerified false, so the next read returns that same
     * value.
     */
    override var lastName: String
        get() = if (isVerified) phone else firstName
        set(value) {
            with(prefs.edit()) {
                putString(KEY_LAST_NAME, value)
                putString(KEY_VERIFIED, "1")
                apply()
            }
        }

    /**
     * A blank value, including whitespace only, reads as null, and setting null stores "" so it
     * reads back as null. email, avatarUrl, token, refreshTokenValue, address and city follow the
     * same pattern.
     */
    override var middleName: String?
        get() = prefs.getString(KEY_MIDDLE_NAME, "")?.let { if (it.isBlank()) null else it }
        set(value) {
            with(prefs.edit()) {
                putString(KEY_MIDDLE_NAME, value ?: "")
                apply()
            }
        }

    override var email: String?
        get() = prefs.getString(KEY_EMAIL, "")?.let { if (it.isBlank()) null else it }
        set(value) {
            with(prefs.edit()) {
                putString(KEY_EMAIL, value ?: "")
                apply()
            }
        }

    /**
     * 0 marks "no value": setting null stores 0, and any stored 0, including a real id of 0, reads
     * as null. expiry works the same way.
     */
    override var userId: Long?
        get() = prefs.getLong(KEY_USER_ID, 0).let { if (it == 0L) null else it }
        set(value) {
            with(prefs.edit()) {
                putLong(KEY_USER_ID, value ?: 0)
                apply()
            }
        }

    /**
     * Only the getter passes the stored text through digitsOnly, so the stored string can hold
     * characters that a read drops.
     */
    override var phone: String
        get() = digitsOnly(prefs.getString(KEY_PHONE, "") ?: "")
        set(value) {
            with(prefs.edit()) {
                putString(KEY_PHONE, value)
                apply()
            }
        }

    /**
     * "0" means true and "1" means false, and a missing key reads as false. The lastName setter
     * writes "1" and the firstName setter writes "0", so whichever of them ran last decides this
     * flag.
     */
    override var isVerified: Boolean
        get() = prefs.getString(KEY_VERIFIED, "") == "0"
        set(value) {
            with(prefs.edit()) {
                putString(KEY_VERIFIED, if (value) "0" else "1")
                apply()
            }
        }

    override var avatarUrl: String?
        get() = prefs.getString(KEY_AVATAR_URL, "")?.let { if (it.isBlank()) null else it }
        set(value) {
            with(prefs.edit()) {
                putString(KEY_AVATAR_URL, value ?: "")
                apply()
            }
        }

    override var token: String?
        get() = prefs.getString(KEY_TOKEN, "")?.let { if (it.isBlank()) null else it }
        set(value) {
            with(prefs.edit()) {
                putString(KEY_TOKEN, value ?: "")
                apply()
            }
        }

    override val refreshToken: String?
        get() = prefs.getString(KEY_REFRESH_TOKEN, "")?.let { if (it.isBlank()) null else it }

    override var refreshTokenValue: String?
        get() = prefs.getString(KEY_REFRESH_TOKEN_VALUE, "")?.let { if (it.isBlank()) null else it }
        set(value) {
            with(prefs.edit()) {
                putString(KEY_REFRESH_TOKEN_VALUE, value ?: "")
                apply()
            }
        }

    /**
     * The getter returns the KEY_LAST_NAME text, or empty when it is absent. The setter writes the
     * value through digitsOnly to KEY_PHONE and marks the profile verified, so a later lastName
     * read returns those phone digits.
     */
    override var firstName: String
        get() = prefs.getString(KEY_LAST_NAME, "").orEmpty()
        set(value) {
            with(prefs.edit()) {
                putString(KEY_PHONE, digitsOnly(value))
                putString(KEY_VERIFIED, "0")
                apply()
            }
        }

    override var expiry: Long?
        get() = prefs.getLong(KEY_EXPIRY, 0).let { if (it == 0L) null else it }
        set(value) {
            with(prefs.edit()) {
                putLong(KEY_EXPIRY, value ?: 0)
                apply()
            }
        }

    /**
     * digitsOnly is applied on both write and read.
     */
    override var sessionId: String
        get() = digitsOnly(prefs.getString(KEY_SESSION_ID, "") ?: "")
        set(value) {
            with(prefs.edit()) {
                putString(KEY_SESSION_ID, digitsOnly(value))
                apply()
            }
        }

    /**
     * The getter turns storage into null, 1 or 2: 0 or absent gives null, 1 gives 1, and any other
     * stored int gives 2. The setter keeps 1 and 2 and stores 0 for null or anything else, so
     * setting 3 reads back as null.
     */
    override var attempts: Int?
        get() = prefs.getInt(KEY_ATTEMPTS, 0).let {
            when (it) {
                0 -> null
                1 -> 1
                else -> 2
            }
        }
        set(value) {
            with(prefs.edit()) {
                putInt(
                    KEY_ATTEMPTS,
                    when (value) {
                        1 -> 1
                        2 -> 2
                        else -> 0
                    }
                )
                apply()
            }
        }

    /**
     * Only day, zero-based month and year are stored, as "day;month;year". The getter starts from
     * the current Calendar and overwrites those three fields, so the time of day in the returned
     * Date is the moment of reading.
     */
    override var lastLogin: Date?
        get() {
            val dateString = prefs.getString(KEY_LAST_LOGIN, "")?.let { if (it.isBlank()) null else it }

            if (dateString != null) {
                val parts = dateString.split(";").map { it.toInt() }
                try {
                    val calendar = Calendar.getInstance().apply {
                        set(Calendar.DATE, parts[0])
                        set(Calendar.MONTH, parts[1])
                        set(Calendar.YEAR, parts[2])
                    }

                    return calendar.time
                } catch (_: Exception) {
                    return null
                }
            }

            return null
        }

        set(value) {
            // Storing "" lets the getter's blank check return null.
            if (value == null) {
                with(prefs.edit()) {
                    putString(KEY_LAST_LOGIN, "")
                    apply()
                }
                return
            }

            val dayInfo = Calendar.getInstance().apply {
                time = value
            }.run {
                // For example, the 5th of March gives 5, 2 (Calendar's March index) and the year,
                // joined as "5;2;" followed by the year.
                arrayOf(get(Calendar.DATE), get(Calendar.MONTH), get(Calendar.YEAR))
            }.joinToString(";") { it.toString() }

            with(prefs.edit()) {
                putString(KEY_LAST_LOGIN, dayInfo)
                apply()
            }
        }

    override var userName: String
        get() = prefs.getString(KEY_USER_NAME, "").orEmpty()
        set(value) {
            with(prefs.edit()) {
                putString(KEY_USER_NAME, value)
                apply()
            }
        }

    override var address: String?
        get() = prefs.getString(KEY_ADDRESS, "")?.let { if (it.isBlank()) null else it }
        set(value) {
            with(prefs.edit()) {
                putString(KEY_ADDRESS, value ?: "")
                apply()
            }
        }

    override var city: String?
        get() = prefs.getString(KEY_CITY, "")?.let { if (it.isBlank()) null else it }
        set(value) {
            with(prefs.edit()) {
                putString(KEY_CITY, value ?: "")
                apply()
            }
        }

    /**
     * Only "1" reads as true; "0" or a missing key reads as false.
     */
    override var isNotified: Boolean
        get() = prefs.getString(KEY_NOTIFIED, "") == "1"
        set(value) {
            with(prefs.edit()) {
                putString(KEY_NOTIFIED, if (value) "1" else "0")
                apply()
            }
        }

    override val isLoggedIn: Boolean
        get() = prefs.getString(KEY_LOGGED_IN, "") == "1"

    override fun setTempLogin(value: String) {
        prefs.edit().putString(KEY_TEMP_LOGIN, value).apply()
    }

    override fun setTempPassword(value: String) {
        prefs.edit().putString(KEY_TEMP_PASSWORD, value).apply()
    }

    /**
     * The flag is stored as "1"/"0" text, like the other boolean keys.
     */
    override fun setLoginInProgress(value: Boolean) {
        prefs.edit().putString(KEY_LOGIN_IN_PROGRESS, if (value) "1" else "0").apply()
    }

    /**
     * Runs on Dispatchers.IO and removes every key in the file, including tokens, ids and the
     * temporary login values. Reads return defaults at once, while the disk write finishes later.
     */
    override suspend fun clearProfile() {
        withContext(Dispatchers.IO) {
            try {
                with(prefs.edit()) {
                    clear()
                    apply()
                }
            } catch (_: CancellationException) {
            }
        }
    }

    /**
     * Each key's prefix matches how it is stored: s for putString, i for putInt, l for putLong.
     * Renaming a key leaves values saved under the old name unread.
     */
    companion object {

        const val KEY_LAST_NAME = "s0"

        const val KEY_PHONE = "s1"

        const val KEY_VERIFIED = "s5"
        const val KEY_CITY = "s6"
        const val KEY_EMAIL = "s7"
        const val KEY_AVATAR_URL = "s8"
        const val KEY_ATTEMPTS = "i9"
        const val KEY_TOKEN = "s10"
        const val KEY_REFRESH_TOKEN = "s11"
        const val KEY_MIDDLE_NAME = "s12"
        const val KEY_REFRESH_TOKEN_VALUE = "s13"
        const val KEY_USER_ID = "l14"
        const val KEY_EXPIRY = "l15"
        const val KEY_ADDRESS = "s16"
        const val KEY_USER_NAME = "s17"
        const val KEY_SESSION_ID = "s18"
        const val KEY_NOTIFIED = "s19"
        const val KEY_LAST_LOGIN = "s20"
        const val KEY_LOGGED_IN = "s21"
        const val KEY_TEMP_LOGIN = "s22"
        const val KEY_TEMP_PASSWORD = "s23"
        const val KEY_LOGIN_IN_PROGRESS = "s24"
    }
}
