package app.ext

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

/**
 * Adds the `FLAG_ACTIVITY_CLEAR_TASK` flag to the intent and returns the modified intent.
 *
 * @return The modified intent with the `FLAG_ACTIVITY_CLEAR_TASK` flag added.
 */
public fun Intent.withClearTask(): Intent =
    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

/**
 * Adds the `FLAG_ACTIVITY_CLEAR_TOP` flag to the intent and returns the modified intent.
 *
 * @return The modified intent with the `FLAG_ACTIVITY_CLEAR_TOP` flag added.
 */
public fun Intent.withClearTop(): Intent =
    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

/**
 * Returns the [Bundle] extra with the specified key from the intent. If the bundle is not found or does not exist,
 * the specified default bundle is returned instead.
 *
 * @param key The key of the desired bundle to return.
 * @param defaultValue The default value to return if the bundle is not found or does not exist.
 *
 * @return Either the [Bundle] object found or [defaultValue].
 */
public fun Intent.getBundleExtraOrDefault(key: String, defaultValue: Bundle): Bundle =
    getBundleExtra(key) ?: defaultValue

/**
 * Returns the [Bundle] extra with the specified key from the intent. If the bundle is not found or does not exist,
 * an exception is thrown.
 *
 * @param key The key of the desired bundle to return.
 *
 * @return The [Bundle] object found.
 *
 * @throws IllegalStateException If the bundle object is not found.
 */
public fun Intent.getBundleExtraOrThrow(key: String): Bundle =
    checkNotNull(getBundleExtra(key)) {
        "The intent does not contain a bundle value with the key: $key."
    }

/**
 * Returns the [Parcelable] extra with the specified key from the intent. If the parcelable is not found or does not
 * exist, the specified default parcelable is returned instead.
 *
 * @param key The key of the desired parcelable to return.
 * @param defaultValue The default value to return if the parcelable is not found or does not exist.
 *
 * @return Either the [Parcelable] object found or [defaultValue].
 */
@Suppress("DEPRECATION")
public inline fun <reified T: Parcelable> Intent.getParcelableExtraOrDefault(key: String, defaultValue: T): T =
    getParcelableExtra(key) ?: defaultValue

/**
 * Returns the [Parcelable] extra with the specified key from the intent. If the parcelable is not found or does not
 * exist, an exception is thrown.
 *
 * @param key The key of the desired parcelable to return.
 *
 * @return The [Parcelable] object found.
 *
 * @throws IllegalStateException If the parcelable object is not found.
 */
@Suppress("DEPRECATION")
public inline fun <reified T: Parcelable> Intent.getParcelableExtraOrThrow(key: String): T =
    checkNotNull(getParcelableExtra(key)) {
        "The intent does not contain a parcelable value with the key: $key."
    }

/**
 * Returns the [Serializable] extra with the specified key from the intent. If the serializable is not found or does
 * not exist, the specified default serializable is returned instead.
 *
 * @param key The key of the desired serializable to return.
 * @param defaultValue The default value to return if the serializable is not found or does not exist.
 *
 * @return Either the [Serializable] object found or [defaultValue].
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
public fun <T> Intent.getSerializableExtraOrDefault(key: String, defaultValue: T): T =
    getSerializableExtra(key) as? T ?: defaultValue

/**
 * Returns the [Serializable] extra with the specified key from the intent. If the serializable is not found or does
 * not exist, an exception is thrown.
 *
 * @param key The key of the desired serializable to return.
 *
 * @return The [Serializable] object found.
 *
 * @throws IllegalStateException If the serializable object is not found.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
public fun <T> Intent.getSerializableExtraOrThrow(key: String): T =
    checkNotNull(getSerializableExtra(key) as? T) {
        "The intent does not contain a serializable value with the key: $key."
    }

/**
 * Returns the string extra with the specified key from the intent. If the string is not found or does not exist, the
 * specified default string is returned instead.
 *
 * @param key The key of the desired string to return.
 * @param defaultValue The default value to return if the string is not found or does not exist.
 *
 * @return Either the string object found or [defaultValue].
 */
public fun Intent.getStringExtraOrDefault(key: String, defaultValue: String): String =
    getStringExtra(key) ?: defaultValue

/**
 * Returns the string extra with the specified key from the intent. If the string is not found or does not exist,
 * an exception is thrown.
 *
 * @param key The key of the desired string to return.
 *
 * @return The string object found.
 *
 * @throws IllegalStateException If the string object is not found.
 */
public fun Intent.getStringExtraOrThrow(key: String): String =
    checkNotNull(getStringExtra(key)) {
        "The intent does not contain a string value with the key: $key."
    }

/**
 * Adds the `FLAG_ACTIVITY_NO_ANIMATION` flag to the intent and returns the modified intent.
 *
 * @return The modified intent with the `FLAG_ACTIVITY_NO_ANIMATION` flag added.
 */
public fun Intent.withNoAnimationTransition(): Intent =
    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

/**
 * Adds the `FLAG_ACTIVITY_NEW_TASK` flag to the intent and returns the modified intent.
 *
 * @return The modified intent with the `FLAG_ACTIVITY_NEW_TASK` flag added.
 */
public fun Intent.withNewTask(): Intent =
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

/**
 * Adds the `FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS` flag to the intent and returns the modified intent.
 *
 * @return The modified intent with the `FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS` flag added.
 */
public fun Intent.withExcludeFromRecents(): Intent =
    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
