/*
 * Builds a Material color scheme and a matching AppColors set, then hands both to the content. The
 * roles go through the static local defaultTheme, which LocalAppColors and BilletTheme.colors also
 * read. The scheme goes through MaterialTheme. The demo flavor takes its roles from the stock
 * light or dark scheme. Other flavors take roles from a FlavorScheme and write them into the stock
 * scheme's slots, pairing each color with ThemeColors.onColor. Outside any provider, reads get
 * defaultColorRoles.
 */
package app.billet.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.takeOrElse
import app.auth2.BuildConfig

/**
 * Entry point to the theme colors.
 *
 * Use:
 *    BilletTheme.colors.<semantic_color>
 */
object BilletTheme {

    /**
     * Returns the nearest provided value of defaultTheme, or defaultColorRoles when nothing is
     * provided.
     */
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        @JvmName("getColors")
        get() = LocalAppColors.current

    /**
     * Both applyTheme functions forward to BilletTheme with the default flavor palette and
     * typography.
     */
    @Composable
    fun applyTheme(isDarkTheme: Boolean, content: @Composable () -> Unit) = BilletTheme(isDarkTheme, content = content)
}

/** The same local BilletTheme provides: the color roles of the current mode. */
val LocalAppColors: ProvidableCompositionLocal<AppColors>
    get() = defaultTheme

/** The product flavor the palette is chosen by. */
object BuildFlavor {
    /**
     * Compared with "demo" inside BilletTheme to choose the role source.
     */
    val flavor: String = BuildConfig.FLAVOR
}

val BilletTypography: Typography = Typography()

@Composable
fun applyTheme(isDarkTheme: Boolean, content: @Composable () -> Unit) = BilletTheme(isDarkTheme, content = content)

/**
 * Being static, providing a new value recomposes all of the provided content instead of tracking
 * individual reads.
 */
val defaultTheme: ProvidableCompositionLocal<ColorRoles> =
    staticCompositionLocalOf {
        defaultColorRoles()
    }

@Composable
fun BilletTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    flavor: FlavorScheme = forFlavor(BuildFlavor.flavor),
    typography: Typography = BilletTypography,
    content: @Composable () -> Unit,
) {
    // The stock scheme is the base on both paths. Any slot not overridden below keeps its stock
    // value.
    val colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme()

    // The demo flavor derives its color roles from the stock Material scheme
    if (BuildFlavor.flavor == "demo") {
        // The check reads BuildFlavor.flavor, not the flavor parameter, so passing another palette
        // does not leave this path.
        CompositionLocalProvider(defaultTheme provides colorScheme.toBilletColors()) {
            MaterialTheme(
                colorScheme = colorScheme,
                typography = typography,
                content = content,
            )
        }
        // Returning here keeps the palette path from providing a second set of roles.
        return
    }

    val colorRoles =
        flavor.toColorRoles(darkTheme)
    // An unspecified low surface falls back to the Material scheme's value
    val surfaceLow = colorRoles.listItemCardBackground.takeOrElse { colorScheme.surfaceContainerLow }
    // Each container slot reuses its base color, tertiary takes the secondary role, and each
    // on-color comes from onColor of the color it sits on.
    val billetColorScheme =
        colorScheme.copy(
            primary = colorRoles.primary,
            onPrimary = ThemeColors.onColor(colorRoles.primary),
            primaryContainer = colorRoles.primary,
            onPrimaryContainer = ThemeColors.onColor(colorRoles.primary),
            secondary = colorRoles.secondary,
            onSecondary = ThemeColors.onColor(colorRoles.secondary),
            secondaryContainer = colorRoles.secondary,
            onSecondaryContainer = ThemeColors.onColor(colorRoles.secondary),
            tertiary = colorRoles.secondary,
            onTertiary = ThemeColors.onColor(colorRoles.secondary),
            background = colorRoles.background,
            onBackground = colorRoles.textPrimary,
            surface = colorRoles.background,
            onSurface = colorRoles.textPrimary,
            surfaceVariant = colorRoles.card,
            onSurfaceVariant = colorRoles.textSecondary,
            error = colorRoles.error,
            onError = ThemeColors.onColor(colorRoles.error),
            errorContainer = colorRoles.error,
            onErrorContainer = ThemeColors.onColor(colorRoles.error),
            outline = colorRoles.textSecondary,
            outlineVariant = colorRoles.textSecondary,
            surfaceContainerHigh = colorRoles.card,
            surfaceContainerHighest = colorRoles.card,
            surfaceContainerLow = surfaceLow,
            surfaceContainerLowest = colorRoles.background,
            surfaceDim = colorRoles.background,
        )

    // The provided roles carry surfaceLow. If the palette leaves listItemCardBackground
    // Unspecified, both the roles and surfaceContainerLow get the stock scheme's value.
    CompositionLocalProvider(defaultTheme provides colorRoles.copy(listItemCardBackground = surfaceLow)) {
        MaterialTheme(
            colorScheme = billetColorScheme,
            typography = typography,
            content = content,
        )
    }
}

/**
 * These are the day-mode roles of a default palette.
 */
fun defaultColorRoles(): ColorRoles {
    return FlavorScheme().toColorRoles(false)
}

fun ColorScheme.toBilletColors(): ColorRoles {
    // The arguments are positional in constructor order. secondary becomes accent, primary fills
    // headerText, walletCardsColor and tileIconColor, onSurfaceVariant becomes label, lightBlue
    // becomes successBackground, and surfaceContainerHighest becomes dialogBackground.
    return ColorRoles(
        primary,
        secondary,
        primary,
        onSurface,
        onSurfaceVariant,
        error,
        ThemeColors.lightBlue,
        surfaceContainerHighest,
        surface,
        surfaceContainerLow,
        primary,
        primary,
    )
}
