/*
 * Dialog extensions that pass resource and toast lookups on to the dialog's context, so dialog
 * code can read colors, drawables, dimensions and toasts without going through context itself.
 */
package app.ext

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

/**
 * Dialog's extensions
 */
fun Dialog.getTintedDrawable(@DrawableRes drawableId: Int, @ColorInt color: Int): Drawable? = context.getTintedDrawable(drawableId, color)

/**
 * Resolves the color through the context's getColorCompat, so callers get a color value rather
 * than the resource id.
 */
fun Dialog.getColor(@ColorRes colorId: Int): Int = context.getColorCompat(colorId)

/**
 * Gets a drawable for the specified resource ID.
 */
fun Dialog.getDrawable(@DrawableRes drawableId: Int): Drawable? = context.getDrawableCompat(drawableId)

fun Dialog.getDimension(@DimenRes dimenId: Int): Float = context.getDimension2(dimenId)

/**
 * Unlike getDimension, returns a whole pixel size, obtained through the context's
 * getDimensionPixelSize2.
 */
fun Dialog.getDimensionPixelSize(@DimenRes dimenId: Int): Int = context.getDimensionPixelSize2(dimenId)

fun Dialog.createLongToast(message: CharSequence): Toast = context.makeLongToast(message)

fun Dialog.createToast(message: CharSequence): Toast = context.makeShortToast(message)
