package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Shows the label of the option whose id equals selectedValue and reports picks by id; the
 * caller owns selectedValue and must update it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LabeledDropdown(
    label: String,
    options: List<DropdownOption>,
    selectedValue: String?,
    onValueSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Open state lives only in this composition and starts collapsed; remember does not keep it
    // across configuration changes.
    val expanded = remember { mutableStateOf(false) }
    // A null selectedValue or an id with no matching option shows an empty field.
    val selectedLabel = options.firstOrNull { it.id == selectedValue }?.label.orEmpty()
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
        OutlinedTextField(
            value = selectedLabel,
            onValueChange = { },
            readOnly = true,
            enabled = enabled,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.isExpanded()) },
            modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable, enabled).fillMaxWidth(),
            colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors()
        )

        // Dismissing outside only closes the menu; onValueSelected fires solely from an item tap, after
        // closing.
        ExposedDropdownMenu(
            expanded = expanded.isExpanded(),
            onDismissRequest = { expanded.setExpanded(false) }
        ) {
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option.label) },
                    onClick = {
                        expanded.setExpanded(false)
                        onValueSelected(option.id)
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
