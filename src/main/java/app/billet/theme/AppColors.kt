/*
 * Holds the twelve color roles resolved for one day or night mode as an immutable value. The
 * read-only aliases store nothing and each returns one of those twelve, so several names give the
 * same color. Copying, equality and destructuring involve only the twelve constructor values.
 */
package app.billet.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Resolved color roles for the current day / night mode.
 */
@Immutable
data class AppColors(
    // Brand
    val primary: Color,
    val accent: Color,

    // Text
    val headerText: Color,
    val plainText: Color,
    val label: Color,

    // Feedback
    val errorBackground: Color,
    val successBackground: Color,

    // Surfaces
    val dialogBackground: Color,
    val fragmentBackground: Color,
    val listItemCardBackground: Color,

    // Semantic / UI-specific
    val walletCardsColor: Color,
    val tileIconColor: Color,
) {
    // The names the screens read the roles under
    val secondary: Color get() = accent
    val accentColor: Color get() = accent
    /**
     * BilletTheme sets the Material tertiary slot from secondary (the accent), not from this
     * alias, so the two tertiary colors can differ.
     */
    val tertiary: Color get() = headerText
    val titleText: Color get() = headerText
    val headerBackground: Color get() = primary
    val textPrimary: Color get() = plainText
    val text: Color get() = plainText
    val textColor: Color get() = plainText
    val body: Color get() = plainText
    val onSurface: Color get() = plainText
    val textSecondary: Color get() = label
    val secondaryText: Color get() = label
    val sectionText: Color get() = label
    val textHint: Color get() = label
    val placeholderText: Color get() = label
    /**
     * error and success return the feedback background roles, so content drawn in them uses the
     * same color as those backgrounds.
     */
    val error: Color get() = errorBackground
    val success: Color get() = successBackground
    val forest: Color get() = successBackground
    /**
     * card reads the dialog background, not listItemCardBackground.
     */
    val card: Color get() = dialogBackground
    val background: Color get() = fragmentBackground
    val surface: Color get() = fragmentBackground
    val backgroundTop: Color get() = fragmentBackground
    /**
     * backgroundTop and backgroundBottom read two separate roles and can differ.
     */
    val backgroundBottom: Color get() = listItemCardBackground
    val cardTint: Color get() = walletCardsColor
    val iconTint: Color get() = tileIconColor
    val iconColor: Color get() = tileIconColor
}

/** The role set BilletTheme resolves for one mode. */
typealias ColorRoles = AppColors
