package app.ui.ext

import android.widget.SeekBar
import app.ext.toColorStateList
import app.ext.withTint
import androidx.annotation.ColorInt as l_2

fun SeekBar.setProgressTint(@l_2 color: Int) {
    // The single color applies in every state, replacing any earlier progress tint list.
    progressTintList = color.toColorStateList()
}

fun SeekBar.setProgressBackgroundTint(@l_2 color: Int) {
    progressBackgroundTintList = color.toColorStateList()
}

fun SeekBar.tintThumb(@l_2 color: Int) {
    thumb.withTint(color)
}
