/*
 * Keeps one composable that shows a name label from string resources, shared as a single lambda
 * instance.
 */
package tags.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

internal object DialogVCardNewComposableSingletons {
    val nameLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.d_add_vcard_name_label))
    }
}
