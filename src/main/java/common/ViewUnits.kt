package common

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

/** Dp to px with the system display density, rounded. */
fun Int.dpToPxInt(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** Px to dp with the system display density, rounded. */
fun Int.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density).roundToInt()

/** A corner radius given in dp, in pixels. */
fun Int.cornerRadiusPx(): Int = dpToPxInt()

/** Dp to px with the density of [context]; not rounded, as elevation takes it. */
fun dpToPx(context: Context, dp: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

@ColorInt
fun Context.resolveColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/** The same colour with its alpha channel set to [alpha] (0..255). */
@ColorInt
fun @receiver:ColorInt Int.withAlpha(alpha: Int): Int =
    Color.argb(alpha, Color.red(this), Color.green(this), Color.blue(this))

/** A rounded rectangle filled with [backgroundColor] and stroked with [borderColor]. */
fun createBorderedDrawable(
    @ColorInt borderColor: Int,
    @ColorInt backgroundColor: Int,
    borderWidthDp: Number,
    cornerRadiusDp: Int
): GradientDrawable = GradientDrawable().apply {
    shape = GradientDrawable.RECTANGLE
    setColor(backgroundColor)
    setStroke(
        (borderWidthDp.toFloat() * Resources.getSystem().displayMetrics.density).roundToInt(),
        borderColor
    )
    cornerRadius = cornerRadiusDp.cornerRadiusPx().toFloat()
}
