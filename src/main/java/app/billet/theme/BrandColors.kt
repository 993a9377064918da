package app.billet.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Brand color scheme — 12 semantic roles × 2 modes (day and night).
 * Wallet card and tile icon colors default to the primary colors. Each field is named as
 * FlavorScheme callers name it; the role it fills is noted beside it.
 */
@Immutable
data class BrandColors(
    val colorSurfaceTint:             Color = ThemeColors.darkGreen,  // primary
    val colorOnSurfaceVariant:        Color = ThemeColors.lightBlue,  // primaryNight

    val colorColorOnSecondaryContainer: Color = ThemeColors.deepTeal,  // accent
    val colorOnSecondary:             Color = ThemeColors.paleGreen,  // accentNight

    val colorOnTertiaryContainer:     Color = Color.Unspecified,  // headerText
    val colorOnTertiary:              Color = Color.Unspecified,  // headerTextNight

    val colorOnSecondaryContainer:    Color = ThemeColors.slate,  // plainText
    val colorOnPrimary:               Color = ThemeColors.blush,  // plainTextNight

    val colorOnError:                 Color = ThemeColors.mist,  // label
    val colorOnErrorContainer:        Color = ThemeColors.lavender,  // labelNight

    val colorPrimaryContainer:        Color = ThemeColors.sand,  // errorBackground
    val colorOutline:                 Color = ThemeColors.sandDark,  // errorBackgroundNight

    val colorSurfaceVariant:          Color = ThemeColors.forest,  // successBackground
    val colorOnPrimaryContainer:      Color = ThemeColors.forestDeep,  // successBackgroundNight

    val colorTertiaryFixed:           Color = ThemeColors.cream,  // dialogBackground
    val colorTertiaryFixedDim:        Color = ThemeColors.ivory,  // dialogBackgroundNight

    val colorOnTertiaryFixedVariant: Color = ThemeColors.ochre,  // fragmentBackground
    val colorBackground:              Color = ThemeColors.umber,  // fragmentBackgroundNight

    val colorSurface:                 Color = Color.Unspecified,  // listItemCardBackground
    val colorOnSurface:               Color = Color.Unspecified,  // listItemCardBackgroundNight

    val colorSurfaceContainer:        Color = colorSurfaceTint,  // walletCardsColor
    val colorSurfaceDim:              Color = colorOnSurfaceVariant,  // walletCardsColorNight

    val colorInversePrimary:          Color = colorSurfaceTint,  // tileIconColor
    val colorInversePrimaryDark:      Color = colorOnSurfaceVariant,  // tileIconColorNight
)

/** The palette forFlavor picks for a flavor. */
typealias FlavorScheme = BrandColors
