/*
 * Places one swap icon button at the horizontal center of a full-width column and passes onClick
 * and enabled to it unchanged.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.saptco.android.afc.R

@Composable
fun swapButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // fillMaxWidth makes the centering span the parent's whole width rather than only the icon's
    // own width.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With enabled false, the IconButton ignores clicks and dims the icon.
        IconButton(
            onClick = onClick,
            enabled = enabled,
        ) {
            Icon(painterResource(R.drawable.ic_swap_vert_24), contentDescription = null)
        }
    }
}
