/*
 * Holds a row-scoped composable that shows the localized close label as a reusable lambda value.
 */
package app.charts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

object ChartEventsSheetComposables {

    @Composable
    private fun RowScope.closeButton() {
        Text(text = stringResource(R.string.btn_close))
    }

    /**
     * Built once when the object initializes, so all callers share one instance.
     */
    val closeButtonLambda: @Composable (RowScope.() -> Unit) = {
        closeButton()
    }
}
