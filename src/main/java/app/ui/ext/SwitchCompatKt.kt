package app.ui.ext

import android.R.attr
import android.content.res.ColorStateList
import androidx.appcompat.widget.SwitchCompat
import app.ext.withAlpha
import app.ext.withHalfAlpha
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

fun SwitchCompat.tintSwitch(@ColorInt color: Int) =
        tintSwitchStates(color, color, color, color)

fun SwitchCompat.tintSwitchStates(
        @ColorInt deactivatedPointerColor: Int,
        @ColorInt activatedPointerColor: Int,
        @ColorInt deactivatedBackgroundColor: Int,
        @ColorInt activatedBackgroundColor: Int
) {
    // A negative attribute id in a state set matches when that state is absent, so this row
    // applies to unchecked switches.
    val deactivated = intArrayOf(-attr.state_checked)
    val activated = intArrayOf(attr.state_checked)
    // Rows pair with colors by index, so row 0 is unchecked and row 1 is checked, in both lists
    // below.
    val states = arrayOf(deactivated, activated)

    val thumbColors = intArrayOf(deactivatedPointerColor, activatedPointerColor)
    // Track colors pass through the alpha helpers first, while thumb colors are used exactly as
    // given.
    val trackColors = intArrayOf(deactivatedBackgroundColor.withHalfAlpha(), activatedBackgroundColor.withAlpha(0.5F))

    // The thumb and the track each get their own ColorStateList built from the same two state
    // rows.
    DrawableCompat.setTintList(thumbDrawable, ColorStateList(states, thumbColors))
    DrawableCompat.setTintList(trackDrawable, ColorStateList(states, trackColors))
}
