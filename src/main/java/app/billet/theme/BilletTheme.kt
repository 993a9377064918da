package app.billet.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Entry point to the theme colors.
 *
 * Use:
 *    BilletTheme.colors.<semantic_color>
 */
object BilletTheme {

    /**
     * Reads LocalAppColors, so it can only be called during composition.
     */
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        @JvmName("getColors")
        get() = LocalAppColors.current
}
