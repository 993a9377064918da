/*
 * Draws a row of two single-choice segmented buttons driven by one Boolean, so exactly one segment
 * shows as selected. Selection state stays with the caller: a click only invokes the matching
 * callback. The highlighted segment moves only after the caller passes a new selected value.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

/**
 * Two-segment selector. The start segment is selected when [selected] is true,
 * the end segment otherwise.
 */
@Composable
fun SegmentedSelector(
    startLabel: String,
    endLabel: String,
    selected: Boolean,
    onStartSelected: () -> Unit,
    onEndSelected: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // fillMaxWidth is chained after the caller's modifier, so the row fills whatever width that
    // modifier leaves.
    SingleChoiceSegmentedButtonRow(modifier = modifier.fillMaxWidth()) {
        // Index 0 of count 2 gives this button the start-side rounded shape. Its label is cut to
        // one line with an ellipsis so a long label cannot wrap.
        SegmentedButton(
            selected = selected,
            onClick = onStartSelected,
            shape = SegmentedButtonDefaults.itemShape(index = 0, count = 2),
            enabled = enabled,
            label = {
                Text(
                    text = startLabel,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        )
        // Negating selected keeps the buttons mutually exclusive, so selected=false highlights
        // this end segment; index 1 gives it the end-side shape.
        SegmentedButton(
            selected = !selected,
            onClick = onEndSelected,
            shape = SegmentedButtonDefaults.itemShape(index = 1, count = 2),
            enabled = enabled,
            label = {
                Text(
                    text = endLabel,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        )
    }
}
