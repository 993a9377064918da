package app.ui.dialogs

import app.ui.components.IconActionButton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.saptco.android.afc.R

/**
 * This forwards to onInputValueChange, which overwrites the state with value.
 */
fun setInputValueAction(inputState: MutableState<String>, value: String) = onInputValueChange(inputState, value)

/**
 * This is the same call as createInputState, with the same arguments.
 */
fun createInputStateDefault(defaultValue: String): MutableState<String> = mutableStateOf(defaultValue)

/**
 * Text input dialog. [isError] marks the value as required: the confirm button stays disabled
 * while the value is blank.
 */
@Composable
fun dialogInputText(title: String, message: String, label: String,
                    inputValue: String, isError: Boolean, confirmText: String,
                    onConfirm: (String) -> Unit, onDismiss: () -> Unit,
                    modifier: Modifier = Modifier) {
    // The key array is empty, so no argument, inputValue included, is passed as a key.
    // inputValue reaches the state only through this lambda.
    val inputState: MutableState<String> = rememberSaveable { createInputState(inputValue) }
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        DialogInputSurface(
            modifier, title, message,
            inputState, label, onDismiss,
            confirmText, onConfirm,
            isError,
        )
    }
}

fun createInputState(defaultValue: String): MutableState<String> =
    mutableStateOf(defaultValue)

fun getInputValue(inputState: MutableState<String>): String =
    inputState.value

/**
 * The value is stored as given, with no check for blank or null content.
 */
fun setInputValue(inputState: MutableState<String>, value: String) {
    inputState.value = value
}

@Composable
fun DialogInputSurface(modifier: Modifier, title: String, message: String,
                       inputState: MutableState<String>, hint: String,
                       onDismiss: () -> Unit, nextLabel: String,
                       onNext: (String) -> Unit, required: Boolean) {
    // The corner radius and background come from resources, so the dialog's look changes there
    // rather than here.
    val defaultRadius = dimensionResource(R.dimen.dialogRoundCornerRadius)
    val shape = RoundedCornerShape(defaultRadius)
    val backgroundColor = colorResource(R.color.colorBackgroundDialog)
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        shape = shape,
        color = backgroundColor,
    ) {
        DialogInputContent(
            title, message, inputState,
            hint, onDismiss, nextLabel,
            onNext, required,
        )
    }
}

@Composable
fun DialogInputContent(title: String, message: String, inputState: MutableState<String>,
                       hint: String, onDismiss: () -> Unit, nextLabel: String,
                       onNext: (String) -> Unit, required: Boolean) {
    // scrollable vertical container holding the title, message, field and buttons
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title takes full width with 16.dp at the sides and 24.dp above. The message and
        // field below use 8.dp and 16.dp above.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.titleLarge,
        )
        Text(
            text = message,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp,
        )
        OutlinedTextField(
            value = inputState.value,
            onValueChange = { newValue -> onInputValueChange(inputState, newValue) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            label = { DialogInputLabel(hint) },
            singleLine = true,
        )

        // horizontal container holding the cancel and next buttons
        // The 8.dp spacing sets the gap between the cancel and next buttons.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both buttons get the same weight, so they are treated alike in the row.
            IconActionButton(
                stringResource(R.string.btn_cancel),
                onDismiss,
                Modifier.weight(1.0f),
                isPrimary = false,
            )
            // the next button stays disabled while a required value is blank
            IconActionButton(
                nextLabel,
                { invokeWithInputValue(onNext, inputState) },
                Modifier.weight(1.0f),
                enabled = !required || !inputState.value.isBlank(),
            )
        }
    }
}

/**
 * Every edit replaces the whole value, and an empty string is stored as well.
 */
fun onInputValueChange(inputState: MutableState<String>, newValue: String) {
    inputState.value = newValue
}

@Composable
fun DialogInputLabel(hint: String) {
    Text(hint)
}

/**
 * The value is read when the lambda runs, not when it was built, so onNext receives the latest
 * text exactly as typed, with no trimming.
 */
fun invokeWithInputValue(onNext: (String) -> Unit, inputState: MutableState<String>) =
    onNext.invoke(inputState.value)
