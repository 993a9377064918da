/*
 * Provides two small form pieces: a muted hint caption indented 4 dp, and a full-width clickable
 * card that shows a chosen value with a trailing chevron. When the value is blank, the card shows
 * a not-selected label instead.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.saptco.android.afc.R

/**
 * Hint text for a field, in the small body style and the variant color so it reads as secondary.
 */
@Composable
fun fieldHint(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier.padding(start = 4.dp),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

@Composable
fun selectCard(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    border: BorderStroke? = null,
) {
    // enabled and border go straight to the Material Card, and a disabled card doesn't respond to
    // clicks.
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        border = border,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // isBlank also treats whitespace-only values such as "  " as empty, so they show the
            // placeholder label rather than blank space.
            val display = if (text.isBlank()) stringResource(R.string.label_not_selected) else text
            // Real values use onSurface, while the placeholder gets the muted onSurfaceVariant,
            // the same color as the chevron.
            val textColor = if (!text.isBlank()) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }
            // weight(1f) lets the text take all the free width, which pushes the chevron to the
            // right edge.
            Text(
                display,
                color = textColor,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge,
            )
            Icon(
                painterResource(R.drawable.ic_chevron_right_black_24dp),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
