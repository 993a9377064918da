package app.ext

import android.graphics.Color
import java.util.Locale

/**
 * Capitalizes the first character of this string using the specified locale.
 *
 * @param locale The [Locale] used to capitalize the first character.
 *
 * @return Return a new string with its first character capitalized or the same string if [isNullOrBlank] is `true`.
 */
public fun String.capitalize(locale: Locale): String =
    if (isNullOrBlank()) this else substring(0, 1).uppercase(locale) + substring(1)

/**
 * Parses a [String] as a color and returns `true` if the [String] is a valid color string, otherwise returns `false`.
 *
 * @return `true` if the [String] represents a color.
 */
public inline val String.isValidColorString: Boolean
    get() = runCatching { Color.parseColor(this) }.isSuccess

/**
 * Truncates this [String] to the specified [characterLimit]. If the given [String] exceeds the limit and the
 * [ellipsize] parameter is set to `true`, an ellipsis (…) is appended to the truncated text.
 *
 * @param characterLimit The maximum number of characters to truncate the [String].
 * @param ellipsize `true` if it should show ellipses at the end of the text, otherwise `false`.
 *
 * @return The truncated [String], or the same string if it is blank or within the limit.
 */
public fun String.truncate(characterLimit: Int, ellipsize: Boolean = true): String =
    if (isNullOrBlank() || characterLimit >= length) {
        // Blank strings come back unchanged, even when longer than the limit.
        this
    } else {
        // The ellipsis is added after the cut, so the result is characterLimit + 1 characters
        // long; "abcdef".truncate(3) gives "abc…". A negative characterLimit makes substring
        // throw.
        substring(0, characterLimit) + if (ellipsize) "…" else ""
    }
