package app.ext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import kotlin.math.roundToInt

/**
 * The value to represent the alpha (α) value of an ARGB color of a fully opaque color (i.e. not transparent at all).
 */
public const val OPAQUE: Int = 255

/**
 * Adjusts the color's alpha (α) value based on the specified [alpha].
 *
 * @param alpha The percentage of opacity in a value between `0.0` and `1.0`.
 *
 * @return The adjusted color value with the specified alpha applied.
 */
public fun @receiver:ColorInt Int.withAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float): Int =
    Color.argb((OPAQUE * alpha).toInt(), Color.red(this), Color.green(this), Color.blue(this))

/**
 * Checks if this [Int] contains the given [bits].
 *
 * @return `true` if all of the given [bits] are set in this value, otherwise `false`.
 */
public inline fun Int.containsFlags(bits: Int): Boolean =
    this and bits == bits

/**
 * Converts dp unit to equivalent pixels, depending on device density.
 *
 * @param context Context to get resources and device specific display metrics.
 *
 * @return Raw pixels equivalent to dp dimension.
 */
public fun Float.dpToPx(
    context: Context
): Float = this * context.displayMetrics.density

/**
 * Converts dp unit to equivalent pixels, depending on device density.
 *
 * @param context Context to get resources and device specific display metrics.
 *
 * @return Raw pixels equivalent to dp dimension.
 */
public fun Int.dpToPixels(context: Context): Int =
    this.toFloat().dpToPx(context).roundToInt()

/**
 * Used as a placeholder to indicate a function call does nothing when invoked.
 */
public fun noOp() { /* No operation. */ }

/**
 * Returns `true` if this number is even.
 */
public inline val Int.isEven: Boolean
    get() = and(1) == 0

/**
 * Returns `true` if this number is even.
 */
public inline val Long.isEven: Boolean
    get() = and(1) == 0L

/**
 * Returns `true` if this number is odd.
 */
public inline val Int.isOdd: Boolean
    get() = !isEven

/**
 * Returns `true` if this number is odd.
 */
public inline val Long.isOdd: Boolean
    get() = !isEven

/**
 * Represents a range to determine if a color's alpha (α) value is translucent or not. A translucent color is one that
 * is neither transparent nor opaque.
 */
@JvmField
public val TRANSLUCENT_RANGE: IntRange = 1 until OPAQUE

/**
 * Value to represent the alpha (α) value of an ARGB color of a fully transparent color (i.e. non-opaque).
 */
public const val TRANSPARENT: Int = 0

/**
 * Returns `true` if the color's alpha (α) value is fully opaque (i.e. not translucent and not transparent).
 *
 * Use this function if the color's opacity is relevant.
 */
public val Int.isOpaque: Boolean
    get() = Color.alpha(this) == OPAQUE

/**
 * Returns `true` if the color's alpha (α) value is translucent (i.e. not transparent or opaque).
 *
 * Use this function if the color's opacity is relevant.
 */
public val Int.isTranslucent: Boolean
    get() = Color.alpha(this) in TRANSLUCENT_RANGE

/**
 * Returns `true` if the color's alpha (α) value is fully transparent (i.e. not opaque and not translucent).
 *
 * Use this function if the color's opacity is relevant.
 */
public val Int.isTransparent: Boolean
    get() = Color.alpha(this) == TRANSPARENT

/**
 * Converts pixel unit to equivalent dp, depending on device density.
 */
public fun Float.pxToDp(
    context: Context
): Float = this / context.displayMetrics.density

/**
 * Converts pixel unit to equivalent dp as an [Int], depending on device density.
 */
public fun Int.pxToDpInt(context: Context): Int =
    this.toFloat().pxToDp(context).roundToInt()

/**
 * Converts pixel unit to equivalent sp, depending on device display scale-independent pixel factor.
 */
public fun Float.pxToSp(
    context: Context
): Float = this / context.displayMetrics.scaledDensity

/**
 * Converts pixel unit to equivalent sp as an [Int], depending on device display scale-independent pixel factor.
 */
public fun Int.pxToSpInt(context: Context): Int =
    this.toFloat().pxToSp(context).roundToInt()

/**
 * Converts sp unit to equivalent pixels, depending on device display scale-independent pixel factor.
 */
public fun Float.spToPx(
    context: Context
): Float = this * context.displayMetrics.scaledDensity

/**
 * Converts sp unit to equivalent pixels as an [Int], depending on device display scale-independent pixel factor.
 */
public fun Int.spToPxInt(context: Context): Int =
    this.toFloat().spToPx(context).roundToInt()

/**
 * Converts an [Int] color into a monochromatic [ColorStateList].
 */
public fun @receiver:ColorInt Int.toColorStateList(): ColorStateList =
    ColorStateList.valueOf(this)

/**
 * Adjusts the color's alpha (α) value to transform it into a 50% translucent color. This is equivalent to calling
 * `withAlpha(0.5f)`.
 *
 * @return The adjusted color value with the specified alpha applied.
 */
public fun @receiver:ColorInt Int.withHalfAlpha(): Int =
    withAlpha(0.5f)
