/*
 * Draws a label above a value in a column, each cut with an ellipsis at its own line limit.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.billet.theme.AppTheme

@Composable
internal fun LabeledText(
    modifier: Modifier = Modifier,
    label: String,
    emphasized: Boolean = false,
    highlighted: Boolean = false,
    labelMaxLines: Int = 1,
    text: String,
    textMaxLines: Int = 2,
) {
    // The emphasized flag only changes the label's typography, from bodySmall to bodyLarge; the
    // value always uses bodyLarge.
    val labelStyle = if (emphasized) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.bodySmall
    // The highlighted flag switches only the label to the theme's error colour; the value stays in
    // the primary colour either way.
    val labelColor = if (highlighted) {
        AppTheme.colors.error
    } else {
        AppTheme.colors.primary
    }

    Column(
        modifier = modifier,
    ) {
        Text(
            text = label,
            style = labelStyle,
            color = labelColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = labelMaxLines,
        )
        // With the default textMaxLines of 2, a value that needs five lines shows two, ending in
        // an ellipsis.
        Text(
            text = text,
            style = MaterialTheme.typography.bodyLarge,
            color = AppTheme.colors.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = textMaxLines,
        )
    }
}
