/*
 * Holds composables for a fixed country-code prefix and the localized phone-number label, each
 * wrapped in a lambda built once.
 */
package number

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

object PhoneFieldSingletons {
    @Composable
    fun CountryCodePrefix() {
        // Literal text rather than a string resource, so it is not localized.
        Text(text = "+966 ")
    }

    @Composable
    fun PhoneNumberLabel() {
        Text(text = stringResource(R.string.label_phone_number))
    }

    val countryCodeLambda: @Composable () -> Unit = { CountryCodePrefix() }
    val phoneNumberLabelLambda: @Composable () -> Unit = { PhoneNumberLabel() }
}
