/*
 * Builds the card entry form and turns its input into a card record. CardBaseFields writes the
 * digit-only PAN, month and year into a shared TagFormState. On each edit it clears that field's
 * error flag and calls onInput. validateCard later reads the same fields, sets state.valid for a
 * bad PAN or state.loading for a bad expiry, and returns a string resource id, or null when the
 * fields pass. createBankCard copies the state and a name into a Card without checking them, so it
 * belongs after validateCard and validateCardName both return null.
 */
package tags.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.garratro.billet.clientv2.utils.Utils
import com.saptco.android.afc.R
import java.util.Calendar
import app.billet.model.Card

/**
 * Maximum digits kept for the PAN; pasted text has its non-digits dropped and is then cut to this
 * count.
 */
const val PAN_LENGTH = 16

@Composable
internal fun CardBaseFields(
    state: TagFormState,
    modifier: Modifier = Modifier,
    onInput: () -> Unit = {},
) {
    // Focus moves to the month field once the PAN is complete, then to the year field once the month is complete.
    val panFocus = remember { FocusRequester() }
    val monthFocus = remember { FocusRequester() }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The wasFull guard moves focus only on the edit that first makes the PAN 16 digits long;
        // replacing a digit in a full number keeps the length at 16 and leaves focus where it is.
        TextField(
            value = state.inputText,
            onValueChange = { input ->
                val wasFull = state.inputText.length == PAN_LENGTH
                val pan = input.filter { it.isDigit() }.take(PAN_LENGTH)
                state.inputText = pan
                state.valid = false
                onInput()
                if (pan.length == PAN_LENGTH && !wasFull) panFocus.requestFocus()
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.card_pan)) },
            placeholder = { Text("•••• •••• •••• ••••") },
            isError = state.valid,
            visualTransformation = cardNumberVisualTransformation,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Stores at most two digits in state.errorText and clears state.loading, the one
            // expiry flag shared with the year field, so an edit here also clears the year's error
            // highlight. Pasting "1a2b" stores "12".
            TextField(
                value = state.errorText,
                onValueChange = { input ->
                    val wasFull = state.errorText.length == 2
                    val month = input.filter { it.isDigit() }.take(2)
                    state.errorText = month
                    state.loading = false
                    onInput()
                    if (month.length == 2 && !wasFull) monthFocus.requestFocus()
                },
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(panFocus),
                label = { Text(stringResource(R.string.month)) },
                isError = state.loading,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )

            // Last field in the chain, so it requests no further focus; it writes its two digits
            // to state.helperText.
            TextField(
                value = state.helperText,
                onValueChange = { input ->
                    state.helperText = input.filter { it.isDigit() }.take(2)
                    state.loading = false
                    onInput()
                },
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(monthFocus),
                label = { Text(stringResource(R.string.year)) },
                isError = state.loading,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
        }

    }
}

@Composable
internal fun CardNameField(
    name: String,
    onNameChange: (String) -> Unit,
    isError: Boolean,
    modifier: Modifier = Modifier,
) {
    TextField(
        value = name,
        onValueChange = onNameChange,
        modifier = modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.card_name)) },
        isError = isError,
        singleLine = true,
    )
}

/**
 * With month "07" and year "29", alias becomes "202907".
 */
internal fun createBankCard(
    state: TagFormState,
    name: String,
): Card = Card().apply {
    cardType = "bank_card"
    sortKey = name
    maskedNumber = state.inputText
    // Expiry as four-digit year followed by the month.
    alias = "20${state.helperText}${state.errorText}"
}

/**
 * Checks run in order and stop at the first failure, setting only that failure's flag.
 */
internal fun validateCard(state: TagFormState): Int? {
    if (state.inputText.length < 4 || !Utils.isValidPan(state.inputText)) {
        state.valid = true
        return R.string.err_saving_card_invalid_pan
    }

    // Rejects one-digit entries, so month "7" or year "9" fails here rather than being read as a
    // number.
    if (state.errorText.length < 2 || state.helperText.length < 2) {
        state.loading = true
        return R.string.err_saving_card_invalid_expiry
    }

    // A -1 fallback fails the month range check, and for the year it gives 1999, which is below
    // any current year this code accepts.
    val expMonth = state.errorText.toIntOrNull() ?: -1
    val expYear = 2000 + (state.helperText.toIntOrNull() ?: -1)
    val currentDate = Calendar.getInstance()
    val currentYear = currentDate.get(Calendar.YEAR)

    // The year must fall between the current year and 25 years later, so in 2030 the inputs "30"
    // through "55" pass and "29" fails. The month is only checked against the range 1 to 12.
    val isValidExpr = expMonth in 1..12 && currentYear <= expYear && expYear <= currentYear + 25
    if (!isValidExpr) {
        state.loading = true
        return R.string.err_saving_card_invalid_expiry
    }

    return null
}

/**
 * Returns null when the name passes. A blank name fails before any comparison. The duplicate test
 * ignores case, so "Visa" matches an existing "visa". An empty existingCards list leaves only the
 * blank check.
 */
internal fun validateCardName(name: String, existingCards: List<Card>): Int? {
    if (name.isBlank()) return R.string.err_empty_card_name
    if (existingCards.any { name.equals(it.displayName, ignoreCase = true) }) {
        return R.string.err_saving_card_duplicate_name
    }
    return null
}
