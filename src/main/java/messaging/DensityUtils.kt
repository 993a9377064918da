/*
 * Gathers view helpers under one object whose members are static for Java callers, most of them
 * delegating to extensions elsewhere (unit conversion, keyboard, bold text, drawables, links). A
 * few top-level Kotlin extensions and a date range check follow it. Only sp, the visibility
 * setters, color and deviceId do their own work here.
 */
package messaging

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui2.createRoundedDrawable
import app.ui2.createStrokedRoundedDrawable
import app.ui2.hideKeyboard
import app.ui2.launchInViewLifecycle
import app.ui2.openExternalLink
import app.ui2.setBoldText
import app.ui2.toDp
import app.ui2.toPx
import com.garratro.billet.clientv2.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The view and density helpers callers reach through one name; conversions use the system
 * display density.
 */
object DensityUtils {
    /**
     * dp and the Int dpToPx return the same value, as both delegate to toPx.
     */
    @JvmStatic
    fun dp(dp: Int): Int = dp.toPx

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp.toPx

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp.toPx

    @JvmStatic
    fun pxToDp(px: Float): Float = px.toDp

    /**
     * Sp units take in the user's font scale as well as the density, so the result can differ from
     * dpToPx for the same number.
     */
    @JvmStatic
    fun sp(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

    /**
     * GONE frees the view's layout space, unlike INVISIBLE.
     */
    @JvmStatic
    fun gone(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun visible(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

    @JvmStatic
    fun isDarkColor(color: Int): Boolean = app.ui2.isDarkColor(color)

    /**
     * setBold and applyBold are the same call under two names.
     */
    @JvmStatic
    fun setBold(view: TextView, bold: Boolean) = view.setBoldText(bold)

    @JvmStatic
    fun applyBold(view: TextView, bold: Boolean) = view.setBoldText(bold)

    @JvmStatic
    fun color(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /**
     * Null when the link opened, else the error text.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String): String? = openExternalLink(context, url)

    /**
     * Each flag keeps one corner rounded. All default to true, so a call with only colour and
     * radius rounds every corner.
     */
    @JvmStatic
    fun background(
        color: Int, radiusDp: Float,
        topStart: Boolean = true, topEnd: Boolean = true, bottomEnd: Boolean = true, bottomStart: Boolean = true
    ): GradientDrawable = createRoundedDrawable(color, radiusDp, topStart, topEnd, bottomEnd, bottomStart)

    @JvmStatic
    fun roundedBackground(borderColor: Int, backgroundColor: Int, borderWidthDp: Float, cornerRadiusDp: Float): GradientDrawable =
        createStrokedRoundedDrawable(borderColor, backgroundColor, borderWidthDp, cornerRadiusDp)

    /**
     * The device's ANDROID_ID, which stays the same for this app and user.
     */
    @JvmStatic
    fun deviceId(): String =
        Settings.Secure.getString(App.context().contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}

/**
 * Kotlin-side forms of the object's conversions; the Int versions give the same value as dp.
 */
fun Float.dpToPx(): Float = toPx

fun Int.dpToPx(): Int = toPx

fun Int.dpToPxInt(): Int = toPx

/**
 * Runs [block] while the fragment's view exists.
 */
fun Fragment.launchInLifecycle(block: suspend CoroutineScope.() -> Unit): Job = launchInViewLifecycle(block = block)

/**
 * Runs [block] in the fragment's own lifecycle scope.
 */
fun Fragment.launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch(block = block)

/**
 * True when [date] lies within [from]..[to], both ends included.
 */
fun isBetween(date: Date, from: Date, to: Date): Boolean = !date.before(from) && !date.after(to)
