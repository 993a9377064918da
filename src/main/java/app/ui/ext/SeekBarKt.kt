/*
 * Tints a seek bar's progress, progress background and thumb from single color ints.
 */
package app.ui.ext

import android.widget.SeekBar
import app.ext.toColorStateList
import app.ext.withTint
import androidx.annotation.ColorInt

/**
 * The single color becomes a state list, so every state gets it.
 */
fun SeekBar.setProgressTint(@ColorInt color: Int) {
    progressTintList = color.toColorStateList()
}

fun SeekBar.setProgressBackgroundTint(@ColorInt color: Int) {
    progressBackgroundTintList = color.toColorStateList()
}

fun SeekBar.tintThumb(@ColorInt color: Int) {
    thumb.withTint(color)
}
