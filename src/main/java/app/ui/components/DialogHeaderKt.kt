/*
 * Draws a full-width dialog header with a back chevron at the start edge and a single-line bold
 * title centred across the whole width. Tapping the chevron calls onClose.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.saptco.android.afc.R

@Composable
fun DialogHeader(
    title: String,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 4dp horizontal inset keeps the button off the screen edge. The caller's modifier is
    // applied first, so its own padding adds to this inset.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp)
    ) {
        // The button is pinned to the start edge. The title is drawn after it, so the two overlap
        // in the Box.
        IconButton(
            modifier = Modifier.align(Alignment.CenterStart),
            onClick = onClose
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_left_black_24dp),
                contentDescription = stringResource(R.string.content_description_menu_icon)
            )
        }

        // The 48dp padding on both sides keeps the centred, ellipsised title clear of the button
        // area while it stays centred on the full width. A long title is cut short before it
        // reaches the chevron.
        Text(
            text = title,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding (
                    horizontal = 48.dp
                )

        )
    }
}
