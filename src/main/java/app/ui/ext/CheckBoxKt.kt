/*
 * Tints a checkbox's button by turning one color int into a color state list and passing it to
 * CompoundButtonCompat.
 */
package app.ui.ext

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.CompoundButtonCompat
import app.ext.toColorStateList
import androidx.annotation.ColorInt

fun AppCompatCheckBox.tintCheckBox(@ColorInt color: Int) =
        CompoundButtonCompat.setButtonTintList(this, color.toColorStateList())
