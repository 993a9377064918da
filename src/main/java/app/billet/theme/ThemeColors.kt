package app.billet.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/** Builds an opaque color from a 24-bit RGB value. */
fun rgbColor(rgb: Long): Color = Color(rgb or 0xFF000000L)

/**
 * Relative luminance runs from 0 to 1. A background at exactly 0.5 still gets white content,
 * because only values above 0.5 pick black.
 */
fun contentColorOn(background: Color): Color =
    if (background.luminance() > 0.5f) Color.Black else Color.White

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
