package app.ui.ext

import android.widget.ImageView
import app.ext.withTint
import androidx.annotation.ColorInt as l_2

fun ImageView.tintImage(@l_2 color: Int) {
    // With no drawable there is nothing to tint, so the call does nothing.
    if (drawable != null) {
        setImageDrawable(drawable?.withTint(color))
    }
}
