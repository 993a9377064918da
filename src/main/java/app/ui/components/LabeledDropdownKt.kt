package app.ui.components

import androidx.compose.foundation.layout.d3_2
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.b4_2
import androidx.compose.material3.g5_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Shows the label of the option whose optionId equals selectedId and reports picks by id; the
 * caller owns selectedId and must update it.
 */
@Composable
fun LabeledDropdown(
    label: String,
    options: List<DropdownOption>,
    selectedId: String?,
    onSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Open state lives only in this composition and starts collapsed; remember does not keep it
    // across configuration changes.
    val expanded = remember { mutableStateOf(false) }
    // A null selectedId or an id with no matching option shows an empty field.
    val selectedLabel = options.firstOrNull { it.optionId == selectedId }?.optionLabel.orEmpty()
    val dropdownExpanded = expanded.isExpanded()
    // Keyed on enabled so the callback is rebuilt when it changes; while disabled, open requests
    // are dropped.
    val onDropdownExpandedChange = remember(enabled) {
        { value: Boolean ->
            if (enabled) {
                expanded.setExpanded(value)
            }
        }
    }
    ExposedDropdownMenuBox(
        expanded = dropdownExpanded,
        onExpandedChange = onDropdownExpandedChange,
        modifier = modifier
    ) {
        // Read-only field; the value only changes through the menu.
        g5_2.b(
            value = selectedLabel,
            onValueChange = { },
            readOnly = true,
            enabled = enabled,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.isExpanded()) },
            modifier = d3_2.h(Modifier.menuAnchor(b4_2.c, enabled)),
            colors = ExposedDropdownMenuDefaults.d()
        )

        // Dismissing outside only closes the menu; onSelected fires solely from an item tap, after
        // closing.
        ExposedDropdownMenu(
            expanded = expanded.isExpanded(),
            onDismissRequest = { expanded.setExpanded(false) }
        ) {
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option.optionLabel) },
                    onClick = {
                        expanded.setExpanded(false)
                        onSelected(option.optionId)
                    }
                )
            }
        }
    }
}

private fun MutableState<Boolean>.isExpanded(): Boolean {
    return value
}

private fun MutableState<Boolean>.setExpanded(value: Boolean) {
    this.value = value
}
