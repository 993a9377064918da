/*
 * Top-level helpers that do not depend on each other: version-aware Parcelable reads, dp/px/sp
 * conversions, view visibility and keyboard control, rounded drawables, color math, Custom Tabs
 * launching with a plain-intent fallback, view-lifecycle coroutines, hex encoding, and duration
 * formatting. The drawable builders scale their radii through Float.toPx. toHexString reads the
 * private HEX_DIGITS table. openCustomTab first calls findCustomTabsPackage and falls back to
 * openExternalLink when no package is found. No other state is shared, and no call order is
 * required.
 */
package app.ui2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.auth.AppConfig
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.saptco.android.afc.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Uses the typed overload on API 33 and later and the deprecated untyped call below that; both
 * return null when the key is absent.
 */
inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(key)
    }
}

/** Reified Bundle getParcelable — replaces deprecated getParcelable(key). */
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }
}

/** Reified Intent getParcelableArrayListExtra — replaces deprecated variant. */
inline fun <reified T : Parcelable> Intent.getParcelableArrayListExtraCompat(key: String): ArrayList<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayListExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableArrayListExtra(key)
    }
}

/** Reified Bundle getParcelableArrayList — replaces deprecated variant. */
inline fun <reified T : Parcelable> Bundle.getParcelableArrayListCompat(key: String): ArrayList<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayList(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableArrayList(key)
    }
}

/**
 * Reads the system-wide display metrics rather than a Context's, so the result follows the device
 * default density; at density 2.5, 50f.toDp is 20f.
 */
val Float.toDp: Float
    get() = this / Resources.getSystem().displayMetrics.density

/**
 * Truncates toward zero: at density 2.75, 10.toDp is 3 (3.63 truncated) and 10.toPx is 27 (27.5
 * truncated), whereas dpToPx rounds the same input to 28.
 */
val Int.toDp: Int get() = (this / Resources.getSystem().displayMetrics.density).toInt()

val Float.toPx: Float get() = this * Resources.getSystem().displayMetrics.density

val Int.toPx: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun View.show() {
    visibility = View.VISIBLE
}
/**
 * GONE removes the view from layout, while makeInvisible's INVISIBLE hides it but keeps its space.
 */
fun View.hide() {
    visibility = View.GONE
}
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}
@ColorInt
fun Context.getColorCompat(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

/**
 * Each early return makes the call a no-op when the fragment has no context, no input method
 * service or no view window token, instead of throwing.
 */
fun Fragment.hideKeyboard() {
    val ctx = context ?: return
    val imm = ContextCompat.getSystemService(ctx, InputMethodManager::class.java) ?: return
    val windowToken = view?.windowToken ?: return
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Truncates the float dimension toward zero, so 10.5px becomes 10.
 */
fun Context.getDimensionPixelSize(@DimenRes sizeRes: Int): Int = resources.getDimension(sizeRes).toInt()

fun Context.getInteger(@IntegerRes res: Int): Int = resources.getInteger(res)

/**
 * Always builds 16 characters in a fixed order: five uppercase letters, three digits, five
 * lowercase letters, then three of the listed symbols, each drawn uniformly with SecureRandom;
 * positions are not shuffled, so every code has the shape "ABCDE123abcde!@#".
 */
fun generateRandomCode(): String {
    val random = SecureRandom()
    val code = StringBuilder()
    val uppercaseLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
    val digits = "0123456789"
    val lowercaseLetters = "abcdefghijklmnopqrstuvwxyz"
    val specialCharacters = "!@#\$%^&"
    for (i in 0 until 5) {
        code.append(uppercaseLetters[random.nextInt(uppercaseLetters.length)])
    }
    for (i in 0 until 3) {
        code.append(digits[random.nextInt(digits.length)])
    }
    for (i in 0 until 5) {
        code.append(lowercaseLetters[random.nextInt(lowercaseLetters.length)])
    }
    for (i in 0 until 3) {
        code.append(specialCharacters[random.nextInt(specialCharacters.length)])
    }
    return code.toString()
}

/**
 * Keeps the RGB channels and replaces only alpha, for example withAlpha(0xFF336699, 128) gives
 * 0x80336699.
 */
@ColorInt
fun withAlpha(@ColorInt color: Int, alpha: Int): Int {
    return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
}


fun createRoundedDrawable(
    color: Int, radiusDp: Float,
    topLeft: Boolean = true, topRight: Boolean = true, bottomRight: Boolean = true, bottomLeft: Boolean = true
): GradientDrawable {
    // At density 3, radiusDp 12 gives a 36px radius.
    val radius = radiusDp.toPx.toFloat()
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(color)
        // A zero-width stroke draws no border.
        setStroke(0, Color.TRANSPARENT)

        val radiusTopLeft = if (topLeft) radius else 0f
        val radiusTopRight = if (topRight) radius else 0f
        val radiusBottomRight = if (bottomRight) radius else 0f
        val radiusBottomLeft = if (bottomLeft) radius else 0f

        // cornerRadii takes eight values, an x/y pair per corner in the order top-left, top-right,
        // bottom-right, bottom-left; a disabled corner gets 0 and stays square, so topLeft = false
        // makes the array start 0, 0.
        cornerRadii = floatArrayOf(
            radiusTopLeft, radiusTopLeft,
            radiusTopRight, radiusTopRight,
            radiusBottomRight, radiusBottomRight,
            radiusBottomLeft, radiusBottomLeft
        )
    }
}

/**
 * Averages each channel with truncating integer division: black 0xFF000000 and white 0xFFFFFFFF
 * give 0xFF7F7F7F; halving two values of at most 255 already stays in 0..255.
 */
fun Int.averageColor(secondColor: Int) = Color.argb(
    ((Color.alpha(this) + Color.alpha(secondColor)) / 2).coerceIn(0, 255),
    ((Color.red(this) + Color.red(secondColor)) / 2).coerceIn(0, 255),
    ((Color.green(this) + Color.green(secondColor)) / 2).coerceIn(0, 255),
    ((Color.blue(this) + Color.blue(secondColor)) / 2).coerceIn(0, 255)
)

/**
 * A null receiver gives false and both bounds are inclusive: 0.95 against 1.0 with threshold 0.1
 * is true, 1.2 is false.
 */
fun Double?.isApproximately(value: Double, threshold: Double) =
    this != null && (this <= value + threshold) && (this >= value - threshold)

/**
 * Compares epoch milliseconds with both ends inclusive; if start is after end the range is empty
 * and the result is false.
 */
fun Date.isDateInRange(start: Date, end: Date): Boolean {
    return this.time in start.time..end.time
}

fun createStrokedRoundedDrawable(
    colorStroke: Int,
    colorBackground: Int = Color.TRANSPARENT,
    widthDp: Float = 1f,
    radiusDp: Float = 12f,
    topLeft: Boolean = true, topRight: Boolean = true, bottomRight: Boolean = true, bottomLeft: Boolean = true
): GradientDrawable {
    val radius = radiusDp.toPx.toFloat()
    // The stroke width is truncated to whole pixels: 1dp at density 2.75 becomes 2px.
    val strokeWidthPx = widthDp.toPx.toInt()

    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(colorBackground)           // background (transparent by default)
        setStroke(strokeWidthPx, colorStroke) // border

        val radiusTopLeft = if (topLeft) radius else 0f
        val radiusTopRight = if (topRight) radius else 0f
        val radiusBottomRight = if (bottomRight) radius else 0f
        val radiusBottomLeft = if (bottomLeft) radius else 0f

        cornerRadii = floatArrayOf(
            radiusTopLeft, radiusTopLeft,
            radiusTopRight, radiusTopRight,
            radiusBottomRight, radiusBottomRight,
            radiusBottomLeft, radiusBottomLeft
        )
    }
}

/**
 * Returns null on success, or an error text for the caller to show. Toolbar colors come from
 * config, and only the color scheme matching darkMode is registered. When no matching Custom Tabs
 * package is found, it returns openExternalLink's result instead.
 */
fun openCustomTab(
    activity: Activity,
    link: String,
    config: AppConfig,
    darkMode: Boolean
): String? {
    val builder =
        CustomTabsIntent.Builder()
    val colorScheme = if (darkMode) CustomTabsIntent.COLOR_SCHEME_DARK else CustomTabsIntent.COLOR_SCHEME_LIGHT
    val paramColors = CustomTabColorSchemeParams
        .Builder()
    paramColors.setToolbarColor(config.primaryColor())
    paramColors.setNavigationBarColor(config.primaryColor())
    paramColors.setSecondaryToolbarColor(config.primaryColor())
    paramColors.setNavigationBarDividerColor(config.secondaryColor())
    builder.setColorSchemeParams(colorScheme, paramColors.build())
    builder.setShowTitle(true)
    builder.setToolbarCornerRadiusDp(8)
    builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
    builder.setBookmarksButtonEnabled(false)

    val customTabsIntent = builder.build()
    val customTabsPackageName = findCustomTabsPackage(activity)
    return if (customTabsPackageName != null) {
        try {
            // Pinning the intent to the found package opens the tab in that provider rather than
            // in whatever handler the system picks.
            customTabsIntent.intent.setPackage(customTabsPackageName)
            customTabsIntent.launchUrl(activity, Uri.parse(link))
            null // success, no error
        } catch (e: Exception) {
            e.message
        }
    } else {
        openExternalLink(activity, link)
    }
}

/**
 * Lists services that answer the Custom Tabs service action and returns a package name only when
 * one equals the fixed package name, ignoring case; otherwise null, which sends openCustomTab down
 * the plain-view path.
 */
private fun findCustomTabsPackage(context: Context): String? {
    val services = context.packageManager.queryIntentServices(
        Intent("android.support.customtabs.action.CustomTabsService"),
        0
    )
    return services.firstOrNull {
        it.serviceInfo.packageName.equals("com.android.chrome", ignoreCase = true)
    }?.serviceInfo?.packageName
}

/**
 * Returns null on success; only ActivityNotFoundException, when no app handles the link, becomes
 * the localized R.string.fc text, and other exceptions propagate.
 */
fun openExternalLink(context: Context, link: String): String? {
    return try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        null // success, no error
    } catch (e: ActivityNotFoundException) {
        context.getString(R.string.fc)
    }
}

/**
 * viewLifecycleOwner throws IllegalStateException before onCreateView or after onDestroyView, so
 * call this only while the view exists; the job is cancelled when the view lifecycle is destroyed,
 * which can be earlier than the fragment's.
 */
fun Fragment.launchInViewLifecycle(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    val owner = viewLifecycleOwner
    return owner.lifecycleScope.launch(coroutineContext, start, block)
}

/**
 * Extension for Double -> round down to Long
 */
fun Double.roundDown(): Long {
    // Floors first, so negatives move away from zero: -2.5 gives -3 and 2.9 gives 2; roundToLong
    // then throws on NaN.
    return kotlin.math.floor(this).roundToLong()
}

/**
 * Ceiling moves toward positive infinity: 2.1 gives 3 and -2.5 gives -2.
 */
fun Double.roundUp(): Long {
    return kotlin.math.ceil(this).roundToLong()
}

/**
 * Extension for Float -> round up to Long
 */
fun Float.roundUp(): Long {
    return kotlin.math.ceil(this).roundToLong()
}

/**
 * Spaces are stripped first, so "0A FF" yields bytes 0x0A and 0xFF (-1). An odd length throws
 * IllegalArgumentException, a non-hex pair throws NumberFormatException from toInt(16), and an
 * empty string gives an empty array.
 */
fun String.hexToBytes(): ByteArray {
    val cleanString = this.replace(" ", "")
    val len = cleanString.length
    if (len % 2 == 1) throw IllegalArgumentException("Invalid hex string: $cleanString")
    val bytes = ByteArray(len / 2)
    var i = 0
    while (i < len) {
        bytes[i / 2] = cleanString.substring(i, i + 2).toInt(16).toByte()
        i += 2
    }
    return bytes
}

fun ByteArray.toHexString(delimiter: String? = null): String {
    val sb = StringBuilder()
    for (i in indices) {
        val b = this[i]
        // Masking with 0xFF before the shift stops sign extension; byte -1 maps to index 15 ('F')
        // rather than an index out of range.
        sb.append(HEX_DIGITS[(b.toInt() and 0xFF) ushr 4])
        sb.append(HEX_DIGITS[b.toInt() and 0x0F])
        // The delimiter goes only between bytes: 0x0A, 0xFF with ":" gives "0A:FF".
        if (delimiter != null && i < this.size - 1) sb.append(delimiter)
    }
    return sb.toString()
}

private val HEX_DIGITS = charArrayOf(
    '0','1','2','3','4','5','6','7','8','9',
    'A','B','C','D','E','F'
)


/**
 * Returns null for a null or recycled bitmap; the buffer is sized rowBytes * height to hold every
 * pixel row.
 */
fun Bitmap?.byteHash(): Int? {
    if (this == null) return null
    if (isRecycled) return null
    val buffer = ByteBuffer.allocate(rowBytes * height)
    copyPixelsToBuffer(buffer)
    // ByteBuffer.hashCode covers only the bytes from position to limit; after the copy the
    // position sits at the end, so without rewind every bitmap would hash an empty remainder.
    buffer.rewind()
    return buffer.hashCode()
}

/**
 * Unlike Int.toPx, this uses the given context's metrics and rounds; the SP unit also applies the
 * user's font scale.
 */
fun spToPx(context: Context, sp: Int): Int {
    val value = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp.toFloat(),
        context.resources.displayMetrics
    ).roundToInt()
    return value
}

fun dpToPx(context: Context, dp: Int): Int {
    val value = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        context.resources.displayMetrics
    ).roundToInt()
    return value
}

/**
 * Returns true if [color] is perceived as dark.
 */
fun isDarkColor(color: Int): Boolean {
    // Weighted channel sum with green counting most and alpha ignored: pure red scores 54.2 and
    // counts as dark, pure green scores 182.4 and does not.
    val value = 0.2126f * Color.red(color) + 0.7152f * Color.green(color) + 0.0722f * Color.blue(color)
    return value < 128f
}


fun TextView.setBoldText(isBold: Boolean = true) {
    // When bold, passes the current typeface with the BOLD style; otherwise it builds a NORMAL
    // variant of the current typeface and applies style 0.
    setTypeface(if (isBold) typeface else Typeface.create(typeface, Typeface.NORMAL), if (isBold) Typeface.BOLD else 0)
}

/**
 * Always posts, even from the main thread, so r runs on a later loop pass rather than inline; a
 * null runnable is ignored.
 */
fun runOnMainThread(r: Runnable?) {
    if (r == null) return
    Handler(Looper.getMainLooper()).post(r)
}

/**
 * 125000 ms gives 125 s and then "2:05"; the sub-second remainder is dropped and minutes are not
 * capped, so 3725000 ms gives "62:05".
 */
fun formatMinutesSeconds(millis: Long): String {
    val totalSeconds = (millis / 1000).toInt()
    val minutes = totalSeconds / 60
    val seconds = totalSeconds - 60 * minutes
    return minutes.toString() + ":" + (if (seconds > 9) "" else "0") + seconds
}

/**
 * Converts duration in ms to a formatted string.
 * If useLetters=false -> "H:MM" (e.g. "6:22").
 * If useLetters=true -> "6h 22m" or "43m" if no hours.
 */
fun formatDuration(millis: Long, useLetters: Boolean = false): String {
    // Integer division drops the part below a minute: 22920000 ms is 382 minutes, which gives
    // "6:22" or "6h 22m". Minutes are always padded, so 3 minutes with letters gives "03m", while
    // hours are never padded.
    val totalMinutes = millis / 60000
    val hours = totalMinutes / 60
    val minutes = totalMinutes - (60 * hours)
    // The letter branch returns directly from inside the if, so only the colon form reaches
    // formatted.
    val formatted = if (useLetters) {
        if (hours > 0) {
            return buildString {
                append(hours)
                append("h ")
                append(if (minutes > 9) "" else "0")
                append(minutes)
                append("m")
            }
        } else {
            return (if (minutes > 9) "" else "0") + minutes + "m"
        }
    } else {
        "$hours:${if (minutes > 9) "" else "0"}$minutes"
    }
    return formatted
}
