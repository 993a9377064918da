/*
 * A stateless phone field: the caller holds the text and gets each edit through onValueChange,
 * while the prefix and label come from the shared PhoneFieldSingletons lambdas.
 */
package number

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/** The phone number entry of the number screen: the country prefix, the label and a phone keyboard. */
@Composable
fun PhoneNumberField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    readOnly: Boolean = false,
    isError: Boolean = false,
) {
    // The phone keyboard only changes the keys offered; edits are passed on unfiltered, so any
    // checking is left to the caller.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = readOnly,
        isError = isError,
        singleLine = true,
        prefix = PhoneFieldSingletons.countryCodeLambda,
        label = PhoneFieldSingletons.phoneNumberLabelLambda,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
    )
}
