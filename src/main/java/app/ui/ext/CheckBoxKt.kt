package app.ui.ext

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.CompoundButtonCompat
import app.ext.toColorStateList
import androidx.annotation.ColorInt as l_2

/**
 * The single int color is wrapped into a ColorStateList before being passed on with this check
 * box.
 */
fun AppCompatCheckBox.tintCheckBox(@l_2 color: Int) =
        CompoundButtonCompat.setButtonTintList(this, color.toColorStateList())
