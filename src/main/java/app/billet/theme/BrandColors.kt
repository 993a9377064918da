package app.billet.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Brand color scheme — 12 semantic roles × 2 modes (day and night).
 * Wallet card and tile icon colors default to the primary colors.
 */
@Immutable
data class BrandColors(
    val primary:                 Color = ThemeColors.darkGreen,
    val primaryNight:            Color = ThemeColors.lightBlue,

    val accent:                  Color = ThemeColors.deepTeal,
    val accentNight:             Color = ThemeColors.paleGreen,

    val headerText:              Color = Color.Unspecified,
    val headerTextNight:         Color = Color.Unspecified,

    val plainText:               Color = ThemeColors.slate,
    val plainTextNight:          Color = ThemeColors.blush,

    val label:                   Color = ThemeColors.mist,
    val labelNight:              Color = ThemeColors.lavender,

    val errorBackground:         Color = ThemeColors.sand,
    val errorBackgroundNight:    Color = ThemeColors.sandDark,

    val successBackground:       Color = ThemeColors.forest,
    val successBackgroundNight:  Color = ThemeColors.forestDeep,

    val dialogBackground:        Color = ThemeColors.cream,
    val dialogBackgroundNight:   Color = ThemeColors.charcoal,

    val fragmentBackground:      Color = ThemeColors.linen,
    val fragmentBackgroundNight: Color = ThemeColors.umber,

    val listItemCardBackground:  Color = Color.Unspecified,
    val listItemCardBackgroundNight: Color = Color.Unspecified,

    val walletCardsColor:        Color = primary,
    val walletCardsColorNight:   Color = primaryNight,

    val tileIconColor:           Color = primary,
    val tileIconColorNight:      Color = primaryNight,
)

/** The palette forFlavor picks for a flavor. */
typealias FlavorScheme = BrandColors
