/*
 * Shows a dialog form for editing a validator's AID DF name and its payment response.
 * ValidatorSettingsContent keeps both values in saveable state, seeded from its initial arguments.
 * It runs validateAid on the current AID text at every recomposition and passes the state and the
 * resulting error down to ValidatorSettingsBody. The body writes edits straight back into those
 * shared state holders and shows the error under the text field. Save stays disabled while an
 * error exists; when pressed, it hands the current values to onSubmit.
 */
package app.nfc.payment

import app.ui.components.IconActionButton
import app.ui.components.SegmentedSelector
import app.util.HexUtils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.saptco.android.afc.R

/**
 * Owns no state of its own: it reads and writes the caller's MutableState holders, so the values
 * persist with whatever remembered them in ValidatorSettingsContent.
 */
@Composable
private fun ValidatorSettingsBody(
    error: String?,
    aidHex: MutableState<String>,
    success: MutableState<Boolean>,
    onCancel: () -> Unit,
    onSubmit: (aidHex: String, success: Boolean) -> Unit,
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "Validator settings",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
        )

        // Both isError and supportingText depend on error, so the message slot exists only while
        // the text is invalid and is null otherwise.
        OutlinedTextField(
            value = aidHex.value,
            onValueChange = { aidHex.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            isError = error != null,
            singleLine = true,
            supportingText = error?.let { { Text(it) } },
            label = { Text("AID DF Name (hex)") },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
        )

        Text(
            text = "Payment response",
            modifier = Modifier
                .padding(top = 16.dp, bottom = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelLarge,
        )
        // The selector mirrors success.value, and each segment writes its own fixed Boolean back,
        // so the stored choice always matches the highlighted segment.
        SegmentedSelector(
            startLabel = "Success",
            endLabel = "Fail",
            selected = success.value,
            onStartSelected = { success.value = true },
            onEndSelected = { success.value = false },
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconActionButton(
                text = "Cancel",
                onClick = onCancel,
                modifier = Modifier
                    .weight(1f),
                isPrimary = true,
            )
            // Save is gated on error being null, so onSubmit only receives text that validateAid
            // accepted in the latest composition; Cancel has no such gate.
            IconActionButton(
                text = "Save",
                onClick = { onSubmit(aidHex.value, success.value) },
                enabled = error == null,
                modifier = Modifier
                    .weight(1f),
            )
        }

        Spacer(modifier = Modifier.height(4.dp))
    }
}

@Composable
fun ValidatorSettingsContent(
    initialAidHex: String,
    initialSuccess: Boolean,
    onSubmit: (aidHex: String, success: Boolean) -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps edits across recreation, and the initial arguments are read only on
    // first composition, so later changes to initialAidHex or initialSuccess do not reset the
    // fields.
    val aidHex = rememberSaveable { mutableStateOf(initialAidHex) }
    val success = rememberSaveable { mutableStateOf(initialSuccess) }
    // Recomputed from the current text on every recomposition rather than stored, so the error
    // never lags behind an edit.
    val error = validateAid(aidHex.value)
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.dialogRoundCornerRadius)),
        color = colorResource(R.color.colorBackgroundDialog),
    ) {
        ValidatorSettingsBody(
            error = error,
            aidHex = aidHex,
            success = success,
            onCancel = onCancel,
            onSubmit = onSubmit,
        )
    }
}

// Returns an error message unless the text is a hex string of at least two bytes; null when valid.
fun validateAid(text: String): String? {
    // The return inside catch exits validateAid itself, so any exception from parsing becomes this
    // message instead of reaching the composable.
    val length = try {
        HexUtils.hexToBytes(text).size
    } catch (e: Exception) {
        return "Invalid AID, need a correct HEX string"
    }
    // A successful parse must still yield at least two bytes: a one-byte result returns the error,
    // while two or more bytes fall through to null.
    if (length < 2) {
        return "Invalid AID, need a correct HEX string"
    }
    return null
}
