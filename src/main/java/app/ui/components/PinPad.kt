/*
 * Renders a numeric PIN keypad under a row of progress dots, collecting digits into local Compose
 * state and reporting the PIN once it reaches the requested length. PinPad owns the entered
 * string, DigitKey and IconKey only forward taps to its nested handlers, and PinDots redraws from
 * the current length. Changing resetKey clears the entry, and isError only recolors the dots.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Backspace
import androidx.compose.material.icons.filled.Backspace
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.CircleShape

/**
 * Shared diameter for digit keys, icon keys and the placeholder spacer, so the bottom row lines up
 * with the digit rows.
 */
private val KeySize = 72.dp

@Composable
fun PinPad(
    onPinEntered: (String) -> Unit,
    modifier: Modifier = Modifier,
    pinLength: Int = 4,
    resetKey: Int = 0,
    enabled: Boolean = true,
    isError: Boolean = false,
    leftAction: (() -> Unit)? = null,
) {
    // remember keeps the digits across recompositions; only the reset effect or the delete key
    // shortens them.
    var pin by remember { mutableStateOf("") }

    // Clear the entered digits whenever resetKey changes
    LaunchedEffect(resetKey) { pin = "" }

    // Appends only while below pinLength, so onPinEntered fires at the moment the length reaches
    // pinLength. With pinLength 4, the fourth tap sends "1234", and later taps are ignored until a
    // digit is deleted or resetKey changes.
    fun onKeyPress(c: Char) {
        if (pin.length < pinLength) {
            pin += c
            if (pin.length == pinLength) {
                onPinEntered(pin)
            }
        }
    }

    // The guard leaves an empty entry unchanged.
    fun onDelete() {
        if (pin.isNotEmpty()) pin = pin.dropLast(1)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(28.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Dot fill follows the current entry length, so each key press or delete updates it on the
        // next recomposition.
        PinDots(filled = pin.length, total = pinLength, isError = isError)

        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each string is one keypad row, and iterating its characters gives the key labels, so
            // "123" yields keys 1, 2 and 3.
            val rows = listOf("123", "456", "789")
            for (row in rows) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    for (c in row) {
                        DigitKey(char = c, enabled = enabled) { onKeyPress(c) }
                    }
                }
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Without leftAction, a key-sized spacer fills the left slot, so 0 stays under 8
                // and delete stays under 9.
                if (leftAction != null) {
                    IconKey(enabled = enabled, onClick = leftAction) {
                        Icon(Icons.AutoMirrored.Filled.Backspace, contentDescription = "Cancel")
                    }
                } else {
                    Spacer(modifier = Modifier.size(KeySize))
                }
                DigitKey(char = '0', enabled = enabled) { onKeyPress('0') }
                // The local onDelete is wrapped in a lambda to match the onClick type.
                IconKey(enabled = enabled, onClick = { onDelete() }) {
                    Icon(Icons.Filled.Backspace, contentDescription = "Delete")
                }
            }
        }
    }
}

@Composable
private fun DigitKey(char: Char, enabled: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(KeySize)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = char.toString(),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 28.sp,
        )
    }
}

@Composable
private fun IconKey(enabled: Boolean, onClick: () -> Unit, icon: @Composable () -> Unit) {
    // Unlike DigitKey, this key has no background fill, so only its icon shows.
    Box(
        modifier = Modifier
            .size(KeySize)
            .clip(CircleShape)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { icon() }
}

@Composable
private fun PinDots(filled: Int, total: Int, isError: Boolean) {
    // Only filled dots take the error color, while empty dots keep the outline color either way.
    val activeColor = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Dots before index filled are solid with no border, and the rest are transparent with an
        // outline. With filled 2 and total 4, the first two are solid and the last two are
        // outlined.
        repeat(total) { index ->
            Box(
                modifier = Modifier
                    .size(14.dp)
                    .clip(CircleShape)
                    .background(if (index < filled) activeColor else Color.Transparent)
                    .then(
                        if (index < filled) Modifier
                        else Modifier.border(1.5.dp, MaterialTheme.colorScheme.outline, CircleShape)
                    )
            )
        }
    }
}
