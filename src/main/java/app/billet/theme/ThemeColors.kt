/*
 * Builds opaque Compose colors from RGB values and picks black or white content for a background
 * by its luminance. rgbColor ORs in a 0xFF alpha byte, so 0x12552D becomes 0xFF12552D. ThemeColors
 * and the top-level constants hold fixed colors.
 */
package app.billet.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/** Builds an opaque color from a 24-bit RGB value. */
fun rgbColor(rgb: Long): Color = Color(rgb or 0xFF000000L)

/**
 * The comparison is strict, so a luminance of exactly 0.5 gives White. The yellow 0xFFD800 has a
 * luminance of about 0.70 and gets Black. The blue 0x1E7FC2 has about 0.19 and gets White.
 */
fun contentColorOn(background: Color): Color =
    if (background.luminance() > 0.5f) Color.Black else Color.White

/** Text color readable on the given background. */
fun textColorOn(background: Color): Color = contentColorOn(background)

/** The named colors FlavorScheme's defaults are made of. */
object ThemeColors {
    val darkGreen = rgbColor(0x1B5E20)
    val lightBlue = rgbColor(0x81D4FA)
    val deepTeal = rgbColor(0x00695C)
    val paleGreen = rgbColor(0xA5D6A7)
    val slate = rgbColor(0x37474F)
    val blush = rgbColor(0xF3E5E5)
    val mist = rgbColor(0x78909C)
    val lavender = rgbColor(0xB8B5D6)
    val sand = rgbColor(0xF6E0C0)
    val sandDark = rgbColor(0x5D4A2E)
    val forest = rgbColor(0x2E7D32)
    val forestDeep = rgbColor(0x1B3D1E)
    val cream = rgbColor(0xFFFDF5)
    val charcoal = rgbColor(0x2B2A26)
    val linen = rgbColor(0xFBF6EC)
    val umber = rgbColor(0x1F1B16)

    fun onColor(background: Color): Color = contentColorOn(background)
}

/**
 * These are full ARGB literals with alpha 0xFF, so they are as opaque as rgbColor's results.
 */
val PrimaryLight = Color(0xFF004E9C)
val PrimaryDark = Color(0xFF4586C3)
val SecondaryLight = Color(0xFF1581E5)
val SecondaryDark = Color(0xFF579CDD)
val TextLight = Color(0xFF333333)
val TextDark = Color(0xFFE0E0E0)
val TextSecondaryLight = Color(0xFF666666)
val TextSecondaryDark = Color(0xFFAAAAAA)
val ErrorLight = Color(0xFFCC0000)
val ErrorDark = Color(0xFFCC0000)
val SuccessLight = Color(0xFF00BB00)
val SuccessDark = Color(0xFF00BB00)
val SurfaceLight = Color(0xFFF8F8F8)
val SurfaceDark = Color(0xFF303030)
val BackgroundLight = Color(0xFFF8F8F8)
val BackgroundDark = Color(0xFF202121)
