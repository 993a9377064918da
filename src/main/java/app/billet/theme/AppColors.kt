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
)
