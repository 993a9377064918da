/*
 * Builds a scrollable analytics sheet with a centered heading and prompt, a row of two equal-width
 * buttons showing the start and end of the date range, three charts and a closing OK button. The
 * sheet keeps no state of its own. Dates come from the passed ChartUiState and chart data from
 * three separate ChartData arguments. Taps go back through the onPickStart, onPickEnd and onClose
 * callbacks, so the screen changes only when the caller supplies new state and data.
 */
package app.charts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billet.theme.AppTheme
import com.garratro.billet.clientv2.charts_new.ChartData
import com.garratro.billet.clientv2.charts_new.ChartType
import com.garratro.billet.clientv2.utils.LocaleUtils
import com.saptco.android.afc.R
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/**
 * Wraps ChartStdContent so each chart spans the full width with 16dp above it; a null data value
 * is passed through unchanged.
 */
@Composable
fun ChartBlock(
    title: String,
    type: ChartType,
    data: ChartData?
) {
    ChartStdContent(
        title = title,
        data = data,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        chartType = type
    )
}

/**
 * The three data arguments feed, in order, the transaction-type, card and fare charts.
 */
@Composable
fun ChartEventsSheet(
    state: ChartUiState,
    dataByType: ChartData?,
    dataByCard: ChartData?,
    dataByFare: ChartData?,
    onPickStart:   () -> Unit,
    onPickEnd:     () -> Unit,
    onClose:       () -> Unit,
) {
    val colors = AppTheme.colors

    // Formats dateStart through LocaleUtils as the start button's label; the RowScope argument
    // comes from the button's content lambda.
    @Composable
    fun startDateText(state: ChartUiState, scope: RowScope) = Text(
        text = LocaleUtils.formatDate(state.dateStart)
    )

    // Same as the start label but for dateEnd, shown on the second button.
    @Composable
    fun endDateText(state: ChartUiState, scope: RowScope) = Text(
        text = LocaleUtils.formatDate(state.dateEnd)
    )

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = colors.background,
    ) {
        // verticalScroll is applied before padding, so the 16dp inset sits inside the scrolled
        // content and the content can scroll when it is taller than the sheet.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text      = stringResource(R.string.txt_analytics),
                modifier  = Modifier.fillMaxWidth(),
                color     = colors.textPrimary,
                fontSize  = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            Text(
                text     = stringResource(R.string.txt_select_transaction_dates),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                color    = colors.textPrimary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )

            // Both buttons use weight(1f), so they split the width left after the 8dp gap equally,
            // whatever the length of the date text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment     = Alignment.Top
            ) {
                // Tapping only calls onPickStart; the label changes once the caller passes a state
                // with a new dateStart.
                OutlinedButton(
                    onPickStart,
                    modifier = Modifier.weight(1f),
                ) {
                    startDateText(state, this)
                }
                OutlinedButton(
                    onPickEnd,
                    modifier = Modifier.weight(1f)
                ) {
                    endDateText(state, this)
                }
            }

            // Type and card use bar charts while fare uses a line chart; the call order here fixes
            // their order on screen.
            ChartBlock(stringResource(R.string.txt_chart_by_transaction_type), ChartType.BAR, dataByType)
            ChartBlock(stringResource(R.string.txt_chart_by_card),             ChartType.BAR, dataByCard)
            ChartBlock(stringResource(R.string.txt_chart_by_fare),             ChartType.LINE, dataByFare)

            // OK only calls onClose; dismissing the sheet is left to the caller.
            Button(
                onClick  = onClose,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                content  = { Text(text = stringResource(android.R.string.ok)) }
            )
        }
    }
}
