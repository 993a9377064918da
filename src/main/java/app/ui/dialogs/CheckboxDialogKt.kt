/*
 * Shows a full-width modal dialog with a title, a message, an optional checkbox row and a row of
 * buttons. Each button press and each dismissal reports the current checkbox value. CheckboxDialog
 * owns the checked state and passes the same MutableState through DialogSurface, which draws the
 * rounded, colored container, into DialogContent, which lays out the text, checkbox and buttons.
 * Because that state is shared, a toggle in the content is seen by both the button callbacks and
 * the dismiss callback. When selectable is true, the button at boxBttnIndex stays disabled until
 * the box is checked.
 */
package app.ui.dialogs

import app.ui.components.IconActionButton

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.saptco.android.afc.R

@Composable
fun CheckboxDialog(
    titleShort: String,
    titleLong: String,
    boxBttnNames: List<String>,
    boxBttnIndex: Int,
    clicklistener: (Int, Boolean) -> Unit,
    dismddlistener: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    switchText: String = "",
    initialChecked: Boolean = false,
    selectable: Boolean = false
) {
    // rememberSaveable keeps the value across recomposition and configuration changes.
    // initialChecked is read only on first composition, so later changes to that argument do not
    // reset the box.
    val checked = rememberSaveable { mutableStateOf(initialChecked) }
    // With usePlatformDefaultWidth = false, the Surface's fillMaxWidth spans the window minus its
    // 16dp side padding instead of the platform dialog width. Dismissing the dialog hands over
    // whatever the checkbox shows at that moment.
    Dialog(onDismissRequest = { dismddlistener(checked.value) }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        DialogSurface(
            modifier = modifier,
            header = titleShort,
            message = titleLong,
            footer = switchText,
            checked = checked,
            buttons = boxBttnNames,
            defaultBtn = boxBttnIndex,
            onButton = clicklistener,
            requireChecked = selectable
        )
    }
}

@Composable
private fun DialogSurface(
    modifier: Modifier,
    header: String,
    message: String,
    footer: String,
    checked: MutableState<Boolean>,
    buttons: List<String>,
    defaultBtn: Int,
    onButton: (Int, Boolean) -> Unit,
    requireChecked: Boolean
) {
    // The padding is applied after fillMaxWidth, so it insets the visible surface from the window
    // edges rather than padding inside it.
    Surface(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
        shape = RoundedCornerShape(dimensionResource(R.dimen.dialogRoundCornerRadius)),
        color = colorResource(R.color.colorBackgroundDialog)
    ) {
        DialogContent(
            header = header,
            message = message,
            footer = footer,
            checked = checked,
            buttons = buttons,
            defaultBtn = defaultBtn,
            onButton = onButton,
            requireChecked = requireChecked
        )
    }
}

@Composable
private fun DialogContent(
    header: String,
    message: String,
    footer: String,
    checked: MutableState<Boolean>,
    buttons: List<String>,
    defaultBtn: Int,
    onButton: (Int, Boolean) -> Unit,
    requireChecked: Boolean
) {
    // Scrolling keeps the buttons reachable when a long message would otherwise push them off a
    // short screen.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Text(
            text = header,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            text = message,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp
        )

        // The row is shown only when footer has non-whitespace text. With the default empty
        // switchText, checked stays at initialChecked. In that case, with selectable true and
        // initialChecked false, the default button cannot become enabled.
        if (footer.isNotBlank()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clickable { checked.value = !checked.value },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Checkbox writes the value it is given rather than flipping, but it updates
                // the same state as the row click.
                val onToggleChecked: (Boolean) -> Unit = { checked.value = it }

                Checkbox(checked = checked.value, onCheckedChange = onToggleChecked)
                Text(
                    text = footer,
                    fontSize = 16.sp
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Every button gets weight 1f, so three buttons each take a third of the width. If
            // defaultBtn matches no index (for example -1), every button renders through the
            // non-default branch.
            buttons.forEachIndexed { index, s ->
                if (index == defaultBtn) {
                    // Only the default button depends on the checkbox when it is required
                    IconActionButton(
                        text = s,
                        onClick = { onButton(index, checked.value) },
                        modifier = Modifier.weight(1f),
                        enabled = !requireChecked || checked.value
                    )
                } else {
                    // Non-default buttons pass isPrimary = false and set no enabled value, so the
                    // checkbox never gates them.
                    IconActionButton(
                        text = s,
                        onClick = { onButton(index, checked.value) },
                        modifier = Modifier.weight(1f),
                        isPrimary = false
                    )
                }
            }
        }
    }
}
