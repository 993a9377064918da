/*
 * Shortens common Context work into extension members: system services, inflation, intents,
 * permission checks, toasts, resource and theme lookups, and system bar sizes. Several helpers
 * chain into each other. actionBarSize resolves a theme attribute through getResourceIdFromAttr
 * and then reads it with getDimensionPixelSize2. The theme-drawable properties go through
 * getThemeDrawable and getDrawableCompat.
 */
package app.ext

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG
import android.widget.Toast.LENGTH_SHORT
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.IntegerRes
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import sdk.SdkFlags
import java.util.Locale

/**
 * Throws IllegalStateException with the class's simple name when no service of type T is returned.
 */
inline fun <reified T> Context.requireSystemService() = checkNotNull(ContextCompat.getSystemService(this, T::class.java)) {
  "The service ${T::class.java.simpleName} could not be retrieved."
}

/**
 * attachToRoot defaults to true, so the returned View is root itself when root is non-null, and
 * the inflated view when root is null.
 */
fun Context.inflateView(@LayoutRes layoutResourceId: Int, root: ViewGroup?, attachToRoot: Boolean = true): View {
  return layoutInflater.inflate(layoutResourceId, root, attachToRoot)
}

inline fun <reified T> Context.intentFor() = Intent(this, T::class.java)

/**
 * Both permission checks compare against a single constant, so for a given permission exactly one
 * returns true.
 */
fun Context.isPermissionDenied(permission: String) = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED

fun Context.isPermissionGranted(permission: String) = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Context.makeLongToast(message: CharSequence) = makeToast(message, LENGTH_LONG)

fun Context.makeShortToast(message: CharSequence) = makeToast(message, LENGTH_SHORT)

fun Context.makeToast(message: CharSequence, duration: Int = LENGTH_SHORT): Toast {
  // The toast is shown right away and also returned, so the caller can cancel it.
  return Toast.makeText(this, message, duration).also(Toast::show)
}

/**
 * all() on an empty set returns true, so an empty set counts as both all denied and all granted.
 */
fun Context.areAllPermissionsDenied(permissions: Set<String>): Boolean {
  return permissions.all(this::isPermissionDenied)
}

fun Context.areAllPermissionsGranted(permissions: Set<String>): Boolean {
  return permissions.all(this::isPermissionGranted)
}

@SuppressLint("QueryPermissionsNeeded")
fun Context.canResolveIntent(intent: Intent): Boolean {
  // Counts only activities matching with flags 0, with no MATCH_DEFAULT_ONLY filter.
  return packageManager.queryIntentActivities(intent, 0).isNotEmpty()
}

/**
 * Resolves the theme's actionBarSize attribute to a dimen id, then reads that id as whole pixels.
 */
val Context.actionBarSize get() = getDimensionPixelSize2(getResourceIdFromAttr(intArrayOf(android.R.attr.actionBarSize), 0))

fun Context.getThemeDrawable(resId: Int): Drawable? {
  val tv = TypedValue()
  // resolveRefs is true, so chained attribute references are followed down to a final resource id.
  theme.resolveAttribute(resId, tv, true)
  return getDrawableCompat(tv.resourceId)
}

fun Context.getTintedDrawable(@DrawableRes drawableId: Int, @ColorInt color: Int): Drawable? {
  return getDrawableCompat(drawableId)?.withTint(color)
}

fun Context.getStrokedDrawable(@DrawableRes drawableId: Int, @ColorInt strokeColor: Int, strokeWidth: Int): Drawable? {
  // mutate() keeps the new stroke from reaching other drawables that share the same loaded state.
  // Drawables that are not GradientDrawable yield null.
  return with(getDrawableCompat(drawableId)?.mutate() as? GradientDrawable) {
    this?.apply { setStroke(strokeWidth, strokeColor) }
  }
}

fun Context.getColorCompat(@ColorRes colorId: Int) = ContextCompat.getColor(this, colorId)

fun Context.getDrawableCompat(@DrawableRes drawableId: Int) = AppCompatResources.getDrawable(this, drawableId)

inline val Context.configuration: Configuration get() = resources.configuration

fun Context.getDimension2(@DimenRes dimenId: Int) = resources.getDimension(dimenId)

fun Context.getDimensionPixelSize2(@DimenRes dimenId: Int) = resources.getDimensionPixelSize(dimenId)

inline val Context.displayMetrics: DisplayMetrics get() = resources.displayMetrics

inline val Context.fingerprintManager: FingerprintManagerCompat get() = FingerprintManagerCompat.from(this)

fun Context.getFloatResource(@IntegerRes floatId: Int): Float {
  val value = TypedValue()
  // Reads the raw TypedValue and returns its float form, following references because resolveRefs
  // is true.
  resources.getValue(floatId, value, true)
  return value.float
}

fun Context.getFont(@FontRes fontId: Int): Typeface? = ResourcesCompat.getFont(this, fontId)

fun Context.getIntegerResource(@IntegerRes intId: Int) = resources.getInteger(intId)

inline val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)

@get:SuppressLint("NewApi")
val Context.locale: Locale get() = if (SdkFlags.hasLocaleList) {
  configuration.locales.get(0)
} else {
  @Suppress("Deprecation") configuration.locale
}

/**
 * getIdentifier returns 0 when the platform has no such dimen, and getDimensionPixelSize then
 * throws Resources.NotFoundException.
 */
val Context.navigationBarHeight get() = resources.getDimensionPixelSize(
  resources.getIdentifier("navigation_bar_height", "dimen", "android")
)

inline val Context.notificationManager: NotificationManagerCompat get() = NotificationManagerCompat.from(this)

// Resolves the resource id at the given index of the styled attributes, 0 if absent.
fun Context.getResourceIdFromAttr(attributes: IntArray, index: Int): Int {
  return obtainStyledAttributes(attributes).run {
    // The id is read before recycle() frees the TypedArray; the styled attributes must not be used
    // after that.
    getResourceId(index, 0).also { recycle() }
  }
}

/**
 * Both properties resolve a platform attribute against the current theme, so a themed context can
 * return a different drawable.
 */
val Context.selectableItemBackground get() = getThemeDrawable(android.R.attr.selectableItemBackground)

val Context.selectableItemBackgroundBorderless get() = getThemeDrawable(android.R.attr.selectableItemBackgroundBorderless)

/**
 * Like navigationBarHeight, this looks up a platform dimen by name and throws when it is absent.
 */
val Context.statusBarHeight get() = resources.getDimensionPixelSize(
  resources.getIdentifier("status_bar_height", "dimen", "android")
)
