package app.ui.ext

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import app.ext.containsFlags
import app.ext.withTint
import sdk.SdkFlags

/**
 * Sets the given compound drawables; any side left out keeps its current drawable.
 */
fun TextView.setCompoundDrawablesRelativeOrKeep(start: Drawable? = startDrawable,
        top: Drawable? = topDrawable,
        end: Drawable? = endDrawable,
        bottom: Drawable? = bottomDrawable) {
    // Defaults are evaluated at call time from the current drawables, so omitted sides keep
    // theirs; every drawable passed is re-bounded to its intrinsic size.
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}

fun TextView.clearCompoundDrawables() {
    // Explicit nulls override the keep-current defaults, so all four sides are removed.
    setCompoundDrawablesRelativeOrKeep(null, null, null, null)
    // Reset so the text is not offset by spacing meant for drawables that are gone.
    compoundDrawablePadding = 0
}

/**
 * Sets the input type of the [TextView] to [android.text.InputType.TYPE_CLASS_TEXT] with
 * [android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS].
 */
fun TextView.setEmailInputType() {
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
}

/**
 * Sets the input type of the [TextView] to [android.text.InputType.TYPE_CLASS_TEXT] with
 * [android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD].
 */
fun TextView.setPasswordInputType() {
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
}

/**
 * Sets the input type of the [TextView] to [android.text.InputType.TYPE_CLASS_TEXT] with
 * [android.text.InputType.TYPE_TEXT_VARIATION_PERSON_NAME].
 */
fun TextView.setPersonNameInputType() {
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
}

/**
 * Sets the input type of the [TextView] to [android.text.InputType.TYPE_CLASS_TEXT]
 */
fun TextView.setPlainTextInputType() {
    inputType = InputType.TYPE_CLASS_TEXT
}

/**
 * Sets the input type of the [TextView] to [android.text.InputType.TYPE_CLASS_TEXT] with
 * [android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD].
 */
fun TextView.setVisiblePasswordInputType() {
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
}

fun TextView.setSingleLineText() {
    minLines = 1
    maxLines = 1
    isSingleLine = true
}

fun TextView.setMultilineText() {
    // Zero minimum lets empty text collapse instead of reserving a line.
    minLines = 0
    // Int.MAX_VALUE removes the upper line limit.
    maxLines = Int.MAX_VALUE
    isSingleLine = false
}

/**
 * Bottom drawable of this [TextView] or `null`.
 */
/**
 * Sets the bottom drawable of this [TextView] or `null`, updating compound drawables.
 */
var TextView.bottomDrawable: Drawable?
    get() = compoundDrawablesRelative[BOTTOM_INDEX]
    set(value) = setCompoundDrawablesRelativeOrKeep(bottom = value)

/**
 * End drawable of this [TextView] or `null`.
 */
/**
 * Sets the end drawable of this [TextView] or `null`, updating compound drawables.
 */
var TextView.endDrawable: Drawable?
    get() = compoundDrawablesRelative[END_INDEX]
    set(value) = setCompoundDrawablesRelativeOrKeep(end = value)

/**
 * Start drawable of this [TextView] or `null`.
 */
/**
 * Sets the start drawable of this [TextView] or `null`, updating compound drawables.
 */
var TextView.startDrawable: Drawable?
    get() = compoundDrawablesRelative[START_INDEX]
    set(value) = setCompoundDrawablesRelativeOrKeep(start = value)

/**
 * Top drawable of this [TextView] or `null`.
 */
/**
 * Sets the top drawable of this [TextView] or `null`, updating compound drawables.
 */
var TextView.topDrawable: Drawable?
    get() = compoundDrawablesRelative[TOP_INDEX]
    set(value) = setCompoundDrawablesRelativeOrKeep(top = value)

/**
 * `true` if an ellipsis is shown at the end of this [TextView], `false` otherwise.
 */
fun TextView.hasEllipsis(): Boolean =
    layout != null && checkNotNull(layout).run {
        // Is -1 for an empty layout, but it is only read after the lineCount > 0 check passes.
        val lastLineIndex = lineCount - 1
        (lineCount > 0) &&
                (getEllipsisCount(lastLineIndex) > 0)
    }

/**
 * `true` if the text is struck through, `false` otherwise.
 */
var TextView.isTextStruckThrough: Boolean
    get() = paintFlags.containsFlags(Paint.STRIKE_THRU_TEXT_FLAG)
    set(value) {
        // Only the strike-through bit changes; other paint flags such as underline are preserved.
        paintFlags = when (value) {
            true -> paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            else -> paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

/**
 * Sets the color of the compound drawables of this [TextView] or `null`, updating compound
 * drawables.
 */
fun TextView.tintCompoundDrawables(@ColorInt color: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(
    startDrawable?.let { it.withTint(color) },
    topDrawable?.let { it.withTint(color) },
    endDrawable?.let { it.withTint(color) },
    bottomDrawable?.let { it.withTint(color) }
)

/**
 * Sets the font family for this [TextView].
 */
fun TextView.setFontFamily(fontFamily: String) {
    // NORMAL style drops any bold or italic the previous typeface had.
    typeface = Typeface.create(fontFamily, Typeface.NORMAL)
}

/**
 * Sets the fixed line count of this [TextView].
 */
fun TextView.setLineCount(count: Int) {
    // Equal min and max fix the height at exactly count lines, whatever the text length.
    minLines = count
    maxLines = count
    setLines(count)
}

/**
 * Enables multiple lines in this [TextView].
 */
fun TextView.setMultilineTextEnabled(isMultilineTextEnabled: Boolean) =
    if (isMultilineTextEnabled) setMultilineText() else setSingleLineText()

/**
 * Enables a single line in this [TextView].
 */
fun TextView.setSingleLineTextEnabled(isSingleLineTextEnabled: Boolean) =
    if (isSingleLineTextEnabled) setSingleLineText() else setMultilineText()

/**
 * Compatible version of [TextView.setTextAppearance].
 */
@Suppress("DEPRECATION")
@SuppressLint("NewApi")
fun TextView.setTextAppearanceCompat(@StyleRes id: Int) {
    // The single-argument overload exists only from API 23; returning keeps the deprecated context
    // overload from also running.
    if (SdkFlags.isAtLeastM) {
        setTextAppearance(id)
        return
    }
    setTextAppearance(context, id)
}

/**
 * Sets the [textSize] of this [TextView].
 */
fun TextView.setTextSizePx(size: Float) = setTextSize(TypedValue.COMPLEX_UNIT_PX, size)

/**
 * Sets the [textSize] of this [TextView].
 */
fun TextView.setTextSizeSp(size: Float) = setTextSize(TypedValue.COMPLEX_UNIT_SP, size)

// Compound drawables indexes
const val START_INDEX = 0
/**
 * Order matches compoundDrawablesRelative: start 0, top 1, end 2, bottom 3.
 */
const val TOP_INDEX = 1
const val END_INDEX = 2
const val BOTTOM_INDEX = 3
