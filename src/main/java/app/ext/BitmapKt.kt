package app.ext

import android.graphics.Bitmap

inline val Bitmap.centerX get() = width / 2f

inline val Bitmap.centerY get() = height / 2f

// A pixel value of 0 is fully transparent (alpha and color channels all zero).
fun Bitmap.hasTransparentPixel(): Boolean {
  // Visits every pixel, so cost grows with width times height; it returns at the first zero pixel.
  repeat(width) { x ->
    repeat(height) { y ->
      if (getPixel(x, y) == 0) {
        return true
      }
    }
  }
  return false
}
