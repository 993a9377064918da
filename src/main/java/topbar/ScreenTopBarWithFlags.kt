package topbar

import androidx.compose.runtime.Composable
import app.ui.components.ScreenTopBar

/** The screen's top bar with its back button. */
@Composable
fun ScreenTopBarWithFlags(
    title: String,
    onNavigationClick: () -> Unit,
) {
    ScreenTopBar(title = title, onBack = onNavigationClick)
}
