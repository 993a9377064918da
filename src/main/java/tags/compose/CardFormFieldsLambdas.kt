/*
 * Holds the composable label and placeholder slots for the card entry form. Each slot is a stored
 * lambda that shows one Text: four come from string resources and one is fixed.
 */
package tags.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

internal object CardFormFieldsLambdas {
    /**
     * Each property is created once along with the object, so every caller receives the same
     * lambda instance.
     */
    internal val panLabelLambda: @Composable () -> Unit = { panLabelContent() }
    internal val nameLabelLambda: @Composable () -> Unit = { nameLabelContent() }
    internal val monthLabelLambda: @Composable () -> Unit = { monthLabelContent() }
    internal val yearLabelLambda: @Composable () -> Unit = { yearLabelContent() }
    internal val placeholderLambda: @Composable () -> Unit = { placeholderContent() }

    @Composable
    private fun panLabelContent() {
        Text(stringResource(R.string.d_addcard_pan))
    }

    @Composable
    private fun nameLabelContent() {
        Text(stringResource(R.string.d_addcard_name))
    }

    @Composable
    private fun monthLabelContent() {
        Text(stringResource(R.string.label_month_mm))
    }

    @Composable
    private fun yearLabelContent() {
        Text(stringResource(R.string.label_year_yy))
    }

    @Composable
    private fun placeholderContent() {
        // This is a fixed literal, not a string resource, so it stays the same in every locale.
        Text("#### #### #### ####")
    }
}
