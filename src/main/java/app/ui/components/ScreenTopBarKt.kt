package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Top app bar for a screen, with a back button on the left and optional actions. */
@Composable
fun ScreenTopBar(
    title: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = ScreenTopBarComposables.topBarScopeContent
) {
    // Insets are zeroed, so the bar pads for no status bar; any such padding must come from the
    // enclosing layout or modifier.
    g_2.p(
        title = { Text(title) },
        modifier = modifier,
        navigationIcon = { IconButton(onClick = onBack, content = ScreenTopBarComposables.topBarContent) },
        actions = actions,
        windowInsets = WindowInsets(0, 0, 0, 0)
    )
}
