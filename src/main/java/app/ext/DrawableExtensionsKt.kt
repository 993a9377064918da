package app.ext

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import androidx.annotation.ColorInt

/**
 * Drawable's extensions
 */

/**
 * Sets the bounds to <var>left</var>, <var>top</var>, <var>right</var>, <var>bottom</var>
 * and returns the current drawable.
 * @see Drawable.setBounds
 */
fun Drawable.withBounds(
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
): Drawable = apply { setBounds(left, top, right, bottom) }

/**
 * Sets a `color` for the given Drawable, returns the mutable instance of drawable.<br/>
 * <strong>Note</strong>: This method will mutate an existing drawable.
 */
fun Drawable.withTint(@ColorInt color: Int): Drawable {
    // mutate() first so the change does not reach other drawables sharing the same constant state.
    val drawable = mutate()

    // Ripple and gradient drawables take the color as their own fill. Any other drawable gets a
    // color filter instead.
    return if (drawable is RippleDrawable) {
        drawable.apply {
            setColor(color.toColorStateList())
        }
    } else if (drawable is GradientDrawable) {
        drawable.apply {
            setColor(color)
        }
    } else
        drawable.apply {
            // SRC_IN keeps the drawable's alpha shape and paints every visible pixel in the given
            // color.
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
}

fun Drawable.withGradientColors(@ColorInt startColor: Int, @ColorInt endColor: Int): Drawable {
    // Other drawable types are returned as they are, neither mutated nor recolored.
    if (this !is GradientDrawable) return this

    val drawable = mutate()

    return drawable.apply {
        // create the gradient colors list
        colors = intArrayOf(startColor, endColor)
    }
}

/**
 * Bounds start at the origin, and size is used as both width and height.
 */
fun Drawable.setSquareBounds(size: Int) {
    withBounds(0, 0, size, size)
}

/**
 * Rows of states pair with colors by index, and this replaces any earlier tint list.
 */
fun Drawable.setColorStateList(states: Array<IntArray>, colors: IntArray) =
    setTintList(ColorStateList(states, colors))

/**
 * Draws this drawable into a new bitmap of its intrinsic size.
 */
fun Drawable.toBitmap(config: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap {
    // createBitmap throws when the intrinsic width or height is not positive, for example -1 on a
    // color drawable.
    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config)
    val canvas = Canvas(bitmap)
    // The drawable keeps these bitmap-sized bounds after the call returns.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}
