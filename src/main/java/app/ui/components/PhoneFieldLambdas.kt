/*
 * Holds one shared composable lambda that draws the phone field's label from a string resource.
 */
package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

internal object PhoneFieldLambdas {
    val phoneLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.phone_field_label))
    }
}
