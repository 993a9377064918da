package app.ext

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Window
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.IntegerRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

/**
 * Registers a callback to be invoked back press events.
 */
fun Fragment.addBackPressedCallback(onBackPressed: OnBackPressedCallback.() -> Unit): OnBackPressedCallback =
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed = onBackPressed)

/**
 * Gets if a permission is revoked.
 *
 * @param permission Permission name.
 *
 * @return True if permission is revoked.
 */
fun Fragment.isPermissionDenied(permission: String): Boolean = requireContext().isPermissionDenied(permission)

/**
 * Gets if a permission was granted.
 *
 * @param permission Permission name.
 *
 * @return True if permission is granted.
 */
fun Fragment.isPermissionGranted(permission: String): Boolean = requireContext().isPermissionGranted(permission)

/**
 * Gets if permissions are revoked.
 *
 * @param permissions List of permission names.
 *
 * @return True if permissions are revoked.
 */
fun Fragment.areAllPermissionsDenied(permissions: Set<String>): Boolean = requireContext().areAllPermissionsDenied(permissions)

/**
 * Gets if permissions are granted.
 *
 * @param permissions List of permission names.
 *
 * @return True if permissions are granted.
 */
fun Fragment.areAllPermissionsGranted(permissions: Set<String>): Boolean = requireContext().areAllPermissionsGranted(permissions)

/**
 * requireActivity throws IllegalStateException when this fragment is not attached, and the same
 * holds for every helper below.
 */
fun Fragment.hideSystemUi() {
    requireActivity().hideSystemUi()
}

fun Fragment.showSystemUi() {
    requireActivity().showSystemUi()
}

/**
 * Keep the screen always awake.
 *
 * @param isScreenAlwaysAwake True to keep the screen awake.
 */
fun Fragment.setKeepScreenOn(isScreenAlwaysAwake: Boolean) {
    // The flag is set on the hosting activity, so it stays in effect after this fragment leaves.
    requireActivity().setKeepScreenOn(isScreenAlwaysAwake)
}

/**
 * Set the behavior of how the soft keyboard should behave w.r.t the current window.
 *
 * @param mode The desired mode.
 */
fun Fragment.setSoftInputMode(mode: Int) {
    // mode takes the window soft input mode flags and applies to the whole activity window.
    requireActivity().setSoftInputMode2(mode)
}

/**
 * Gets Status bar color
 *
 * @return the color for the status bar.
 */
@get:ColorInt
@setparam:ColorInt
var Fragment.statusBarColor: Int
    get() = requireActivity().statusBarColor2
    set(value) {
        // Recolors the hosting activity's status bar, not a bar owned by this fragment.
        requireActivity().statusBarColor2 = value
    }

/**
 * Gets Navigation bar color
 *
 * @return the color used for the navigation bar.
 */
@get:ColorInt
@setparam:ColorInt
var Fragment.navigationBarColor: Int
    get() = requireActivity().navigationBarColor2
    set(value) {
        // Recolors the hosting activity's navigation bar, which all its fragments share.
        requireActivity().navigationBarColor2 = value
    }

/**
 * Gets the window of the hosting activity.
 */
val Fragment.window: Window
    get() = requireActivity().window

/**
 * Uses ContextCompat, whereas getDrawable below uses AppCompatResources.
 */
fun Fragment.getColor(@ColorRes colorId: Int): Int = ContextCompat.getColor(requireContext(), colorId)

/**
 * Gets a drawable with specified transparency(tintColor).
 *
 * @param drawableId Drawable resource id.
 * @param color Color to tint.
 *
 * @return a tinted drawable.
 */
fun Fragment.getTintedDrawable(@DrawableRes drawableId: Int, @ColorInt color: Int): Drawable? =
    requireContext().getTintedDrawable(drawableId, color)

/**
 * Gets a stroked drawable with specified colors.
 *
 * @param drawableId  Drawable resource id.
 * @param strokeColor Color to stroke.
 * @param strokeWidth Stroke width in pixel.
 *
 * @return A stroked drawable.
 */
fun Fragment.getStrokedDrawable(
    @DrawableRes drawableId: Int,
    @ColorInt strokeColor: Int,
    strokeWidth: Int
): Drawable? {
    // get drawable with mutate already saves from ConstantState stuff
    return AppCompatResources.getDrawable(requireContext(), drawableId)?.mutate()?.let {
        // Convert drawable to GradientDrawable
        val gradientDrawable = it as? GradientDrawable ?: return null
        // Only a GradientDrawable can take a stroke. Any other type makes the whole function
        // return null.
        gradientDrawable.apply {
            // strokeWidth is in pixels, and the mutated copy is stroked rather than the shared
            // resource.
            setStroke(strokeWidth, strokeColor)
        }
    }
}

/**
 * Gets a dimension according to resource id.
 *
 * @param dimenId Dimension resource id.
 *
 * @return a dimension corresponding to the id.
 */
fun Fragment.getDimension(@DimenRes dimenId: Int): Float = requireContext().getDimension2(dimenId)

/**
 * Gets a dimension pixel according to resource id.
 *
 * @param dimenId Dimension resource id.
 *
 * @return a dimension pixel corresponding to the id.
 */
fun Fragment.getDimensionPixelSize(@DimenRes dimenId: Int): Int = requireContext().getDimensionPixelSize2(dimenId)

/**
 * Gets a drawable for the specified resource ID.
 */
fun Fragment.getDrawable(@DrawableRes drawableId: Int): Drawable? = AppCompatResources.getDrawable(requireContext(), drawableId)

/**
 * Gets a Float for the specified resource ID.
 *
 * @param floatId Float resource id.
 *
 * @return a float corresponding to the id.
 */
fun Fragment.getFloat(@IntegerRes floatId: Int): Float = requireContext().getFloatResource(floatId)

/**
 * Gets a font for the specified resource ID.
 *
 * @param fontId Font resource id.
 *
 * @return a font corresponding to the id.
 */
fun Fragment.getFont(@FontRes fontId: Int): Typeface? = ResourcesCompat.getFont(requireContext(), fontId)

/**
 * Gets an Integer for the specified resource ID.
 *
 * @param intId Integer resource id.
 *
 * @return an int corresponding to the id.
 */
fun Fragment.getInt(@IntegerRes intId: Int): Int = requireContext().getIntegerResource(intId)

/**
 * The toast is built from the fragment's context, which must be attached.
 */
fun Fragment.createLongToast(message: CharSequence): Toast = requireContext().makeLongToast(message)

/**
 * The toast is built with the short duration. Use createLongToast for the long one.
 */
fun Fragment.createToast(message: CharSequence): Toast = requireContext().makeShortToast(message)
