package app.billet.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The screens' entry point to the theme: AppTheme(dark) { ... } applies BilletTheme, and
 * AppTheme.colors reads the color roles it provides.
 */
object AppTheme {

    val colors: ColorRoles
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    @Composable
    @ReadOnlyComposable
    fun colors(): ColorRoles = colors

    /** Text colors; the same roles, read as body and label. */
    val text: ColorRoles
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    val colorScheme: ColorScheme
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme
}

/** Same as AppTheme, under the name some screens read it by. */
typealias ExtendedTheme = AppTheme

@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
    BilletTheme(darkTheme, content = content)
