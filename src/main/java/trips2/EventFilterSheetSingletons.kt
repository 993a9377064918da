/*
 * Holds the filter sheet's button contents as composable lambdas in an object, so each lambda is
 * created once and then reused on every recomposition. The last two take a RowScope receiver and
 * fit row-scoped content slots, while the week, month and first clear labels take no receiver.
 */
package trips2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

// Button labels of the event filter sheet.
internal object EventFilterSheetSingletons {
    val WeekButtonLambda: @Composable () -> Unit = { Text(stringResource(R.string.f_trips_filter_btn_week)) }
    val MonthButtonLambda: @Composable () -> Unit = { Text(stringResource(R.string.f_trips_filter_btn_month)) }
    val ClearButtonLambda: @Composable () -> Unit = { Text(stringResource(R.string.btn_clear)) }
    val ClearOutlinedButtonLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_clear)) }
    val ApplyButtonLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_apply)) }
}
