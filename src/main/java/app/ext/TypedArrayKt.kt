package app.ext

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.StyleableRes
import androidx.core.content.res.ResourcesCompat
import sdk.SdkFlags

/**
 * Returns the [ColorStateList] of the attribute at the given [index]. Otherwise, return the specified [list] as a
 * fallback.
 *
 * @param index The index of the attribute in the set.
 * @param list The default value.
 *
 * @return The [ColorStateList] of the attribute or the default one if it's not found.
 */
public fun TypedArray.getColorStateListOrDefault(
    @StyleableRes index: Int,
    list: ColorStateList
): ColorStateList =
    getColorStateList(index) ?: list

/**
 * Returns the [Drawable] of the attribute at the given [index]. Otherwise, return the specified [drawable] as a
 * fallback.
 *
 * @param index The index of the attribute in the set.
 * @param drawable The default value.
 *
 * @return The [Drawable] of the attribute or the default one if it's not found.
 */
public fun TypedArray.getDrawableOrDefault(@StyleableRes index: Int, drawable: Drawable? = null): Drawable? =
    getDrawable(index) ?: drawable

/**
 * Returns the [Typeface] of the attribute at the given [index]. Otherwise, return the specified [typeface] as a
 * fallback.
 *
 * @param context The context used to load the font resource when [TypedArray.getFont] is not used.
 * @param index The index of the attribute in the set.
 * @param typeface The [Typeface] to use when nothing is found.
 *
 * @return The [Typeface] of the attribute or the default one if it's not found.
 */
@SuppressLint("NewApi")
public fun TypedArray.getFontOrDefault(context: Context, @StyleableRes index: Int, typeface: Typeface): Typeface =
    if (SdkFlags.supportsFontResources) {
        // When SdkFlags.supportsFontResources is true, TypedArray.getFont is called directly,
        // which is why NewApi is suppressed; a null result falls back to typeface.
        getFont(index) ?: typeface
    } else {
        // Otherwise the raw resource id is read with -1 marking an unset attribute; only a set id
        // is passed to ResourcesCompat.getFont, and a null from it also falls back to typeface.
        getResourceId(index, -1).takeUnless { it == -1 }?.let { id ->
            ResourcesCompat.getFont(context, id)
        } ?: typeface
    }

/**
 * Returns the [String] value of the attribute at the given [index] or the specified [sequence] as a fallback.
 *
 * @param index The index of the attribute in the set.
 * @param sequence The default value.
 *
 * @return The string value of the attribute or [sequence] as a fallback.
 */
public fun TypedArray.getTextOrDefault(@StyleableRes index: Int, sequence: CharSequence = ""): CharSequence =
    getString(index) ?: sequence
