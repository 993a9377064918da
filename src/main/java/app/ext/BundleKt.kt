/*
 * Reads typed values from a Bundle in two styles: with a fallback default, or required, where
 * checkNotNull throws IllegalStateException naming the key.
 */
package app.ext

import android.os.Bundle
import android.os.Parcelable

fun Bundle.getBundleOrDefault(key: String, default: Bundle) = getBundle(key) ?: default

fun Bundle.getRequiredBundle(key: String) = checkNotNull(getBundle(key)) {
  "The bundle does not contain a bundle value with the key: $key."
}

fun <T : Parcelable> Bundle.getParcelableOrDefault(key: String, default: T) = getParcelable<T>(key) ?: default

fun <T : Parcelable> Bundle.getRequiredParcelable(key: String) = checkNotNull(getParcelable<T>(key)) {
  "The bundle does not contain a parcelable value with the key: $key."
}

/**
 * The cast to T is unchecked. A stored value of another type is not rejected here and fails later
 * where it is used as T.
 */
fun <T> Bundle.getSerializableOrDefault(key: String, default: T) = getSerializable(key) as T? ?: default

fun <T : Any> Bundle.getRequiredSerializable(key: String) = checkNotNull(getSerializable(key)) {
  "The bundle does not contain a serializable value with the key: $key."
} as T
