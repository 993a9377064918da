/*
 * Supplies a RowScope composable lambda that shows the show-all-operations label, stored once so
 * callers can pass it to a row slot.
 */
package tags.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

internal object DialogDisplayCardLambdas {
    internal val showAllLambda: @Composable RowScope.() -> Unit = { showAllContent() }

    @Composable
    private fun RowScope.showAllContent() {
        Text(stringResource(R.string.label_show_all_operations))
    }
}
