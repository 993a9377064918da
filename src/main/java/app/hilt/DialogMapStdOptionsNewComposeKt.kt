/*
 * Shows a modal dialog where the user edits map display options: a city picker and four on/off
 * toggles. The incoming options only seed local saveable state, and nothing reaches the caller
 * until Apply builds a fresh MapOptions from that state and passes it to onApply. The Cancel
 * button calls onDismiss, while a back press or a tap outside calls onCancel. Neither of those
 * passes the edits on. SwitchRow draws each toggle as a label with a trailing switch.
 */
package app.hilt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.saptco.android.afc.R

import app.ui.components.DropdownOption
import app.ui.components.IconActionButton
import app.ui.components.LabeledDropdown

/**
 * Holds its own editable copy of the options and never changes the passed-in object, so the caller
 * owns the result of onApply.
 */
@Composable
fun MapStdOptionsNewContent(
    options: MapOptions,
    showCitySelector: Boolean,
    cities: List<DropdownOption>,
    onApply: (MapOptions) -> Unit,
    onDismiss: () -> Unit,
    onCancel: () -> Unit
) {
    // Each state is seeded only on first composition and restored after configuration changes, so
    // a later change to options does not reset values the user has already edited.
    val cityId = rememberSaveable { mutableStateOf(options.cityId) }
    // The stop-bubble toggle reads and writes the showStationBubbles field of MapOptions.
    val showStopBubbles = rememberSaveable { mutableStateOf(options.showStationBubbles) }
    val showTransportBubbles = rememberSaveable { mutableStateOf(options.showTransportBubbles) }
    val showTransport = rememberSaveable { mutableStateOf(options.showTransport) }
    // The all-routes toggle is backed by the showLines field.
    val showAllRoutes = rememberSaveable { mutableStateOf(options.showLines) }

    // Back presses and outside taps go to onCancel, a separate callback from the Cancel button's
    // onDismiss.
    Dialog(
        onDismissRequest = onCancel,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 32.dp, vertical = 24.dp),
            shape = RoundedCornerShape(dimensionResource(R.dimen.dialogRoundCornerRadius)),
            color = colorResource(R.color.colorBackgroundDialog)
        ) {
            // Scrolling keeps the switches and buttons reachable when the dialog is taller than
            // the screen.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp)
            ) {
                Text(
                    text = stringResource(R.string.label_map_options),
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(bottom = 8.dp)
                )
                // When the selector is hidden, the seeded cityId still goes out unchanged in the
                // applied options.
                if (showCitySelector) {
                    LabeledDropdown(
                        label = stringResource(R.string.location_label_city),
                        options = cities,
                        selectedValue = cityId.value.toString(),
                        onValueSelected = {
                            // Non-numeric input keeps the current city id
                            cityId.value = it.toLongOrNull() ?: cityId.value
                        },
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(vertical = 8.dp)
                    )
                }

                // Each switch writes straight into its own state, and the recomposition that
                // follows shows the new checked value.
                SwitchRow(
                    text = stringResource(R.string.lbl_switch_show_stop_bubbles),
                    checked = showStopBubbles.value,
                    onCheckedChange = { showStopBubbles.value = it }
                )

                SwitchRow(
                    text = stringResource(R.string.lbl_switch_show_transport_bubbles),
                    checked = showTransportBubbles.value,
                    onCheckedChange = { showTransportBubbles.value = it }
                )

                SwitchRow(
                    text = stringResource(R.string.lbl_switch_show_transport),
                    checked = showTransport.value,
                    onCheckedChange = { showTransport.value = it }
                )

                SwitchRow(
                    text = stringResource(R.string.lbl_switch_show_all_routes),
                    checked = showAllRoutes.value,
                    onCheckedChange = { showAllRoutes.value = it }
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(top = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Builds a new MapOptions from the current local values, for example city 12
                    // with only showTransport on. This button does not call onDismiss itself.
                    IconActionButton(
                        text = stringResource(R.string.btn_apply),
                        onClick = {
                            onApply(
                                MapOptions(
                                    cityId = cityId.value,
                                    showStationBubbles = showStopBubbles.value,
                                    showTransportBubbles = showTransportBubbles.value,
                                    showTransport = showTransport.value,
                                    showLines = showAllRoutes.value
                                )
                            )
                        },
                    )

                    // Calls onDismiss without handing back any options, so edits made in the
                    // dialog never reach onApply.
                    IconActionButton(
                        text = stringResource(R.string.btn_cancel),
                        onClick = onDismiss,
                        isPrimary = false
                    )

                }
            }
        }
    }
}

/**
 * Stateless row: the caller supplies checked and must update it in onCheckedChange, or the switch
 * snaps back.
 */
@Composable
fun SwitchRow(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the label all width the switch does not use, so long labels wrap and the
        // switch stays at the end of the row.
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.weight(1f)
        )
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange
        )
    }
}
