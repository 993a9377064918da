/*
 * Shows a bottom-sheet dialog whose content is a Compose filter screen driven by
 * ViewmodelEventFilterCompose. The host, either the activity or the parent fragment, supplies the
 * route options when the view is built and gets the finished filter through
 * FromDialogEventFilterCompose. Every control in the sheet forwards to a view model method, and
 * date buttons go through a platform date picker before updating the view model. Applying hands
 * viewModel.filterState to the host and then closes the sheet.
 */
package trips

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.garratro.billet.clientv2.domain.helpers.PairNN
import com.garratro.billet.clientv2.utils.Utils
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import app.billet.theme.BilletTheme
import trips2.ViewmodelEventFilterCompose
import trips2.FilterOption
import trips2.FilterUiState
import trips2.EventFilterSheet
import java.util.Calendar

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class FragmentEventFilterCompose : Hilt_FragmentEventFilterCompose() {


    /**
     * Contract the host must implement: getOptions supplies the routes as id and label pairs, and
     * onFilterApplied receives the chosen filter.
     */
    interface FromDialogEventFilterCompose {
        fun onFilterApplied(filter: NewsFilter)
        fun getOptions(): List<PairNN<Long, String>>
    }

    /**
     * Set in onAttach, which runs before onCreateView and applyAndDismiss read it.
     */
    private lateinit var mListener: FromDialogEventFilterCompose

    private val viewModel: ViewmodelEventFilterCompose by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is either the activity itself or the parent fragment
        if (context is FromDialogEventFilterCompose) {
            mListener = context
        } else if (parentFragment is FromDialogEventFilterCompose) {
            mListener = parentFragment as FromDialogEventFilterCompose
        } else {
            // Attaching to a host that implements the contract neither directly nor through its
            // parent fragment fails immediately.
            throw RuntimeException(
                "${FragmentEventFilterCompose::class.java.simpleName} can be attached only to " +
                    "${FromDialogEventFilterCompose::class.java.simpleName} implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.DialogStyleBpcBottom
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Routes are pushed into the view model each time the view is created, with every pair
        // turned into a FilterOption holding the same id and label.
        viewModel.setRoutes(mListener.getOptions().map {
            FilterOption(it.first, it.second)
        })
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed even though the fragment may live on.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                FilterScreen()
            }
        }
    }

    @Composable
    fun FilterScreen() {
        // Collecting the view model's state makes the sheet recompose whenever any filter value
        // changes.
        val state = viewModel.state.collectAsState()
        // The sheet is always drawn with the dark theme.
        BilletTheme(darkTheme = true) {
            FilterContent(state = state)
        }
    }

    @Composable
    private fun FilterContent(state: State<FilterUiState>) {
        val s = state.value
        EventFilterSheet(
            state = s,
            onPickStart = { showDatePicker(true) },
            onPickEnd = { showDatePicker(false) },
            onClearDates = viewModel::clearDates,
            onWeek = viewModel::selectLastWeek,
            onMonth = viewModel::selectLastMonth,
            onToggleCard = viewModel::toggleTag,
            onToggleAccount = viewModel::toggleAccount,
            onToggleAction = viewModel::toggleTagGroup,
            onToggleRoute = viewModel::toggleRoute,
            onApply = ::applyAndDismiss,
            onClearAndApply = {
                viewModel.resetFilters()
                applyAndDismiss()
            }
        )
    }

    private fun showDatePicker(isStart: Boolean) {
        // Opens the picker on the date already chosen for that end of the range, read from the
        // current state snapshot.
        val preselected =
            if (isStart) viewModel.state.value.dateStart else viewModel.state.value.dateEnd
        val dateListener =
            DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
                onDateSet(isStart, datePicker, year, month, dayOfMonth)
            }
        Utils.showDatePicker(requireActivity(), preselected, dateListener)
    }

    private fun onDateSet(
        isStart: Boolean,
        datePicker: DatePicker?,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // The calendar starts at the current moment, so only the date fields are replaced and the
        // time of day comes from when the user picked.
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        // DatePicker months start at zero, as Calendar.MONTH does, so the value needs no shift;
        // picking the third month passes 2.
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

        if (isStart) {
            viewModel.setStartDate(calendar.time)
        } else {
            viewModel.setEndDate(calendar.time)
        }
    }

    private fun applyAndDismiss() {
        // The host is notified before dismiss, while the fragment and its view model are still
        // attached.
        mListener.onFilterApplied(viewModel.filterState)
        dismiss()
    }

    companion object {

        private const val ARG_FILTER = "ARG_FILTER"

        fun show(fm: FragmentManager, filter: NewsFilter?) {
            val bottomSheet = FragmentEventFilterCompose()
            bottomSheet.arguments = Bundle().apply {
                putParcelable(ARG_FILTER, filter)
            }
            // The qualified class name serves as the fragment tag.
            bottomSheet.show(fm, FragmentEventFilterCompose::class.qualifiedName)
        }

    }

}
