package app.ext

import android.view.ViewGroup
import androidx.annotation.Px

/**
 * Gets the sum of the horizontal (start and end) margins or sets both of them, in pixels.
 */
public var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = marginStart + marginEnd
    set(@Px margin) {
        // Each side gets the full value, so setting 8 makes the getter return 16.
        marginStart = margin
        marginEnd = margin
    }

/**
 * Gets the sum of the vertical (top and bottom) margins or sets both of them, in pixels.
 */
public var ViewGroup.MarginLayoutParams.verticalMargin: Int
    get() = topMargin + bottomMargin
    set(@Px margin) {
        // Same here: reading back gives twice the value set.
        topMargin = margin
        bottomMargin = margin
    }
