/*
 * Shows a bottom sheet with three charts of the view model's events: one by type label, one by
 * subject, and one by localized subject. ChartContent collects the view model state and rebuilds
 * all three ChartData objects only when the events or the date bounds change, then passes them to
 * ChartEventsSheet inside BilletTheme. Each builder first seeds a zero entry for every label on
 * every day of the range, then adds one entry per event, keyed by dateToKey and labelled by
 * formatDate. The date pickers write new bounds back to the view model, whose state change causes
 * the charts to be rebuilt. dateFormat is assigned in onCreate, so it exists before onCreateView
 * starts the composition that formats dates.
 */
package app.charts

import android.app.DatePickerDialog
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.auth.SettingsStore
import app.billet.theme.BilletTheme
import app.events.EventEntry
import com.garratro.billet.clientv2.charts_new.ChartData
import com.garratro.billet.clientv2.charts_new.LabelColorFactory
import com.garratro.billet.clientv2.domain.helpers.DateUtils
import com.garratro.billet.clientv2.utils.Utils
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class FragmentChartEvents : Hilt_FragmentChartEvents() {

    /**
     * Supplies the dark-theme flag and the language tag; Hilt injects it in onAttach, before
     * onCreate reads it.
     */
    @Inject lateinit var settings: SettingsStore

    private val viewModel by viewModels<ChartEventsViewModel>()

    /**
     * Assigned in onCreate; any formatDate call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dateFormat: SimpleDateFormat

    private val colorFactory = LabelColorFactory()

    @Composable
    private fun ChartContent() {
        val uiState = viewModel.state.collectAsState()

        // The keys are the event list and both bounds, so changes to any other state field
        // recompose without rebuilding the charts.
        val chartData = remember(uiState.value.events, uiState.value.dateStart, uiState.value.dateEnd) {
            Triple(
                buildChartByType(uiState.value.events, uiState.value.dateStart, uiState.value.dateEnd),
                buildChartBySubject(uiState.value.events, uiState.value.dateStart, uiState.value.dateEnd),
                buildChartByCategory(uiState.value.events, uiState.value.dateStart, uiState.value.dateEnd)
            )
        }

        BilletTheme(settings.isDarkTheme()) {
            ChartsBody(chartData, uiState)
        }
    }

    @Composable
    private fun ChartsBody(
        chartData: Triple<ChartData, ChartData, ChartData>,
        uiState: State<ChartUiState>,
    ) = ChartEventsSheet(
        state = uiState.value,
        dataByType = chartData.first,
        dataByCard = chartData.second,
        dataByFare = chartData.third,
        onPickStart = { showDatePicker(isStart = true) },
        onPickEnd = { showDatePicker(isStart = false) },
        onClose = { dismiss() },
    )

    private fun buildChartBySubject(
        events: List<EventEntry>,
        start: Date,
        end: Date,
    ): ChartData {
        // Events whose subject is null or empty are dropped entirely; a whitespace-only subject
        // still passes and becomes its own label.
        val isValidEvent: (EventEntry) -> Boolean = { !it.subject().isNullOrEmpty() }
        val validFilter = events.filter(isValidEvent)
        val allLabels = validFilter.map { it.subject().orEmpty() }.toSet()
        return ChartData(allLabels, colorFactory).also { chartData ->
            fillEmptyDays(chartData, allLabels, start, end)
            validFilter.forEach { event ->
                chartData.addSingleValue(
                    dateKey = dateToKey(event.date),
                    dateLabel = formatDate(event.date),
                    label = event.subject().orEmpty(),
                    amount = event.amount,
                    count = 1
                )
            }
        }
    }

    private fun buildChartByCategory(
        events: List<EventEntry>,
        start: Date,
        end: Date,
    ): ChartData {
        val lang = settings.languageTag()
        // Keeps only events with a non-blank subject for the current language tag; their labels
        // come from fareLabel.
        val categoryEvents = events.filter { !it.localizedSubject(lang).isNullOrBlank() }
        val allLabels = categoryEvents.map { it.fareLabel() }.toSet()
        return ChartData(allLabels, colorFactory).also { chartData ->
            fillEmptyDays(chartData, allLabels, start, end)
            categoryEvents.forEach { event ->
                chartData.addSingleValue(
                    dateKey = dateToKey(event.date),
                    dateLabel = formatDate(event.date),
                    label = event.fareLabel(),
                    amount = event.amount,
                    count = 1
                )
            }
        }
    }

    private fun buildChartByType(
        events: List<EventEntry>,
        start: Date,
        end: Date,
    ): ChartData {
        // Labels are resolved resource strings, so two types that resolve to the same text merge
        // into one series.
        val allLabels = events.map { getString(it.typeResId()) }.toSet()
        return ChartData(allLabels, colorFactory).also { chartData ->
            fillEmptyDays(chartData, allLabels, start, end)
            events.forEach { event ->
                chartData.addSingleValue(
                    dateKey = dateToKey(event.date),
                    dateLabel = formatDate(event.date),
                    label = getString(event.typeResId()),
                    amount = event.amount,
                    count = 1
                )
            }
        }
    }

    /**
     * Uses the subject localized to the stored language, or the fare header string when that
     * subject is null or blank.
     */
    private fun EventEntry.fareLabel(): String =
        localizedSubject(settings.languageTag())
            .orEmpty()
            .ifBlank { getString(R.string.item_trip_header_fare) }

    private fun fillEmptyDays(
        chartData: ChartData,
        labels: Set<String>,
        dateFrom: Date,
        dateTo: Date,
    ) {
        // The loop runs while the adjusted start is strictly before the adjusted end and steps one
        // fixed day at a time; each pass adds a zero entry for every label. For example, 2 labels
        // over 3 passes add 6 entries with amount 0.0 and count 0, so days without events still
        // appear on the axis.
        var fromDate = DateUtils.setDayTime(dateFrom, true)
        val toDate = DateUtils.setDayTime(dateTo, false)
        while (fromDate.time < toDate.time) {
            labels.forEach { label ->
                chartData.addSingleValue(
                    dateKey = dateToKey(fromDate),
                    dateLabel = formatDate(fromDate),
                    label = label,
                    amount = 0.0,
                    count = 0
                )
            }
            fromDate = Date(fromDate.time + MILLIS_PER_DAY)
        }
    }

    // Day key: year * 10000 + zero-based month * 100 + day of month
    private fun dateToKey(date: Date): Int {
        // Calendar.getInstance uses the default time zone, so keys follow the device's local
        // calendar days.
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Month and day together stay below 10000, so keys sort in day order: month index 11, day
        // 31 adds 1131 to year × 10000.
        return calendar.get(Calendar.YEAR) * 10000 +
            calendar.get(Calendar.MONTH) * 100 +
            calendar.get(Calendar.DAY_OF_MONTH)
    }

    private fun formatDate(date: Date): String {
        return dateFormat.format(date)
    }

    private fun showDatePicker(isStart: Boolean) {
        val state = viewModel.state.value
        val initialDate = if (isStart) state.dateStart else state.dateEnd

        val dateSetListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {

                // The calendar starts at the current moment and only the date fields are
                // overwritten, so the chosen date keeps the current time of day. monthOfYear is
                // zero-based, which matches Calendar.MONTH.
                val dateFrom = Calendar.getInstance()
                dateFrom.set(Calendar.YEAR, year)
                dateFrom.set(Calendar.MONTH, monthOfYear)
                dateFrom.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                // isStart is captured from the showDatePicker call, so each dialog updates only
                // the bound it was opened for.
                if (isStart) {
                    viewModel.setStartDate(dateFrom.time)
                } else {
                    viewModel.setEndDate(dateFrom.time)
                }
            }
        }

        Utils.showDatePicker(
            requireActivity(),
            initialDate,
            dateSetListener,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style has to be set here, before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyleBpcBottom)
        // The pattern stays day.month; the stored language tag selects the formatting locale.
        dateFormat = SimpleDateFormat(DEF_DATE_FORMAT, Locale.forLanguageTag(settings.languageTag()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, rather than
        // when the view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { ChartContent() }
    }

    companion object {
        private const val DEF_DATE_FORMAT = "dd.MM"
        /**
         * 24 × 60 × 60 × 1000 milliseconds.
         */
        private const val MILLIS_PER_DAY = 86_400_000L

        fun show(fm: FragmentManager) {
            // The fully qualified class name is used as the fragment tag.
            FragmentChartEvents().show(fm, FragmentChartEvents::class.qualifiedName)
        }
    }
}
