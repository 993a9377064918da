/*
 * Holds the localized name-label composable and one shared lambda wrapping it, built once when the
 * object initializes.
 */
package number

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

object NumberScreenSingletons {
    @Composable
    fun NameLabel() {
        Text(text = stringResource(R.string.label_name))
    }

    val nameLabelLambda: @Composable () -> Unit = { NameLabel() }
}
