/*
 * Shows a map screen as a full-screen dialog fragment, drawing a Compose header and map screen
 * inside a ComposeView backed by a MapViewModel. The host activity or parent fragment must
 * implement FromDialogMapStdCompose, or attaching fails. In onViewCreated the dialog observes the
 * view model's one-shot LiveData events (errors, permission denials, option requests). It handles
 * each event and then resets it to null. The route timer runs only between resume and pause, and
 * an optional point id from the arguments is selected once routes arrive.
 */
package qh

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.saptco.android.afc.R
import app.api.CityCache
import app.ui.components.DialogHeader
import app.billet.theme.AppTheme
import app.billet.theme.BilletTheme
import messaging.ErrorMessage
import dagger.hilt.android.AndroidEntryPoint
import app.auth.AppConfig
import javax.inject.Inject
import app.transit.RouteContainer
import app.hilt.MapOptions
import app.hilt.MapOptionsDialog
import app.hilt.MapViewModel
import app.hilt.ScreenState
import app.maps.compose.MapStdScreen

@AndroidEntryPoint(DialogFragment::class)
class DialogMapStdCompose : Hilt_DialogMapStdCompose(), MapOptionsDialog.Listener {

    /**
     * Both callbacks have empty default bodies, so a host overrides only the ones it needs.
     */
    interface FromDialogMapStdCompose {
        fun onViewReady() {}

        fun onMapDismissed() {}
    }

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var cache: CityCache

    private val viewModel: MapViewModel by viewModels()

    /**
     * The launcher is registered in a field initializer, so it exists before the fragment is
     * created. The permission result goes straight to the view model.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> onLocationResult(granted) }

    /**
     * This is assigned in onAttach and read in onViewCreated and dismissAndNotify, so both of
     * those depend on attach having run first.
     */
    private lateinit var mListener: FromDialogMapStdCompose
    /**
     * A value of 0 means no point was requested; show() stores 0 when idPoi is null.
     */
    private var poiId = 0L
    /**
     * This keeps the selection to the first non-null routes emission; later route updates do not
     * select the point again.
     */
    private var poiHandled = false

    @Composable
    private fun composeMapContent() {
        val title = getString(R.string.f_maps_title)
        Column(modifier = Modifier.fillMaxSize()) {
            DialogHeader(
                title = title,
                onClose = { closeDialog() },
                modifier = Modifier
                    .background(AppTheme.colors.headerBackground)
            )

            MapStdScreen(
                vm = viewModel,
                lifecycleOwner = viewLifecycleOwner,
                onOpenTripPlan = { dismissAndNotify() },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                false
            )
        }
    }

    private fun closeDialog() {
        dismiss()
    }

    /**
     * This runs when the map screen asks to open a trip plan. Plain closing through the header or
     * back press does not call onMapDismissed.
     */
    private fun dismissAndNotify() {
        dismiss()
        mListener.onMapDismissed()
    }

    /**
     * Resetting the event to null makes the observer fire again with null. The null check ignores
     * that call, so each error shows only one toast.
     */
    private fun showError(error: ErrorMessage?) {
        if (error != null) {
            val context = context
            if (context != null) {
                Toast.makeText(context, error.asString(context), Toast.LENGTH_LONG).show()
            }
            viewModel.errorEvent.value = null
        }
    }

    /**
     * Only an explicit true starts the request; null and false do nothing. The value is cleared so
     * the same denial does not launch the request twice.
     */
    private fun onLocationPermission(denied: Boolean?) {
        if (denied == true) {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            viewModel.locationPermissionDenied.value = null
        }
    }

    /**
     * The options dialog is shown in the child fragment manager, and the event is cleared so it
     * opens once per request.
     */
    private fun showOptions(options: MapOptions?) {
        if (options != null) {
            MapOptionsDialog.show(childFragmentManager, options)
            viewModel.mapOptions.value = null
        }
    }

    // Selects the point passed in the arguments once, as soon as the routes are available.
    private fun selectInitialPoi(poi: RouteContainer?) {
        if (poi != null && !poiHandled) {
            poiHandled = true
            // The flag is already set before this lookup. If the cache returns null or has no
            // matching id, nothing is selected and there is no retry. For example, with poiId 42
            // and cached ids [7, 42], the item with id 42 is selected.
            val cached = cache.getItems(config.cityId, false)
            if (cached != null) {
                val match = cached.firstOrNull { it.id == poiId }
                if (match != null) {
                    viewModel.selectPoi(match)
                }
            }
        }
    }

    private fun onLocationResult(granted: Boolean) {
        viewModel.onPermissionResult(granted)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first and the parent fragment second. If neither implements the
        // interface, attaching throws.
        mListener = if (context is FromDialogMapStdCompose) {
            context
        } else {
            val parentFragment = parentFragment
            if (parentFragment is FromDialogMapStdCompose) {
                parentFragment
            } else {
                val message = "${DialogMapStdCompose::class.simpleName}" +
                    " can be attached only to " +
                    "${FromDialogMapStdCompose::class.simpleName}" +
                    " implementation."
                throw RuntimeException(message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MainDialogWide)
        // If the argument is missing, poiId falls back to 0, which turns off preselection.
        poiId = arguments?.getLong(ARG_ID_POI) ?: 0L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // The composition is disposed when the view tree's lifecycle is destroyed, following the
        // fragment's view rather than the fragment itself.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            BilletTheme(viewModel.settings.isDarkTheme()) {
                composeMapContent()
            }
        }
        return composeView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ComponentDialog(requireContext(), theme)
        // Tying the callback to the dialog removes it with the dialog. Back first steps through
        // the view model's screen states. Only in ROUTES does it close the dialog, and then
        // without notifying the host.
        dialog.onBackPressedDispatcher.addCallback(dialog) {
            if (viewModel.screenState.value != ScreenState.ROUTES) {
                viewModel.onBackClick()
            } else {
                dialog.dismiss()
            }
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // The timer runs only while the dialog is resumed. onPause stops it before calling super.
        viewModel.startRouteTimer()
    }

    override fun onPause() {
        viewModel.stopRouteTimer()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mListener.onViewReady()
        viewModel.errorEvent.observe(viewLifecycleOwner, { showError(it) })
        viewModel.locationPermissionDenied.observe(
            viewLifecycleOwner, { onLocationPermission(it) }
        )
        viewModel.mapOptions.observe(viewLifecycleOwner, { showOptions(it) })
        // Routes are observed only when an id was passed, so the lookup never runs for the default
        // 0.
        if (poiId != 0L) {
            viewModel.routeContainerState.observe(
                viewLifecycleOwner, { selectInitialPoi(it) }
            )
        }
    }

    override fun onOptionsApplied(options: MapOptions) {
        viewModel.applyMapOptions(options)
    }

    companion object {

        const val ARG_ID_POI = "ARG_ID_POI"

        /**
         * A null idPoi is stored as 0, so the dialog opens without a preselected point. The
         * fragment is shown with its qualified class name as the tag.
         */
        fun show(fm: FragmentManager, idPoi: Long? = null) {
            val fragment = DialogMapStdCompose()
            fragment.arguments = Bundle().apply {
                putLong(ARG_ID_POI, idPoi ?: 0L)
            }
            fragment.show(fm, DialogMapStdCompose::class.qualifiedName)
        }
    }
}
