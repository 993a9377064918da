/*
 * Wraps the Material 3 TopAppBar with a fixed menu icon in its navigation slot, so callers pass
 * only a title string and the tap handler; the bar offers no actions area.
 */
package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

/** Top app bar with a menu button on the left. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Toolbar(
    title: String,
    onNavClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TopAppBar(
        title = { Text(title) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onNavClick) {
                // The icon is described for screen readers by the shared menu-icon string.
                Icon(Icons.Filled.Menu, contentDescription = stringResource(R.string.content_description_menu_icon))
            }
        },
    )
}
