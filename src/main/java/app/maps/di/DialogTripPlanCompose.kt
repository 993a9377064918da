/*
 * Shows the trip-planning screen as a Compose dialog fragment driven by ViewmodelTripPlan, and
 * serves as the callback target for three child dialogs. show builds it with a POI id argument. On
 * first creation only, onCreate looks that POI up in the city cache and sets it as a stop.
 * onViewCreated observes one-shot LiveData events from the view model: errors, alerts,
 * location-disabled, point-picker requests and search results. The handlers for the first four
 * reset their event to null after acting. The child dialogs call back through the interface
 * overrides to read route state or to push picked addresses into the view model.
 */
package app.maps.di

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.api.CityCache
import app.hilt.DialogLocationMapNewCompose
import app.hilt.FoundPathDisplay
import app.hilt.SearchResultsMapDialog
import app.hilt.ViewmodelTripPlan
import choosemap.DialogChooseMapAddressCompose
import app.maps.compose.tripPlanScreen
import messaging.ErrorMessage
import app.billet.theme.AppTheme
import app.transit.MapAddress
import app.transit.RouteContainer
import app.ui.components.DialogHeader
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class DialogTripPlanCompose :
    Hilt_DialogTripPlanCompose(),
    DialogLocationMapNewCompose.FromDialogLocationMapNewCompose,
    SearchResultsMapDialog.MapStateProvider,
    DialogChooseMapAddressCompose.FromDialogChooseMapAddress {

    companion object Launcher {
        /**
         * Argument key for the POI id; a stored value of 0 means no POI was given.
         */
        const val POI_ID_ARG: String = "ARG_ID_POI"

        /**
         * Shows the trip plan dialog.
         *
         * @param fm fragment manager to show the dialog with
         * @param idPoi optional id of a POI to preselect
         */
        fun show(fm: FragmentManager, idPoi: Long? = null) {
            DialogTripPlanCompose()
                .also {
                    it.arguments =
                        Bundle().apply {
                            // A null id is stored as 0L, which onCreate reads back as "no
                            // preselection".
                            putLong(POI_ID_ARG, idPoi ?: 0L)
                        }
                }
                .show(fm, DialogTripPlanCompose::class.qualifiedName)
        }
    }

    private val viewModel: ViewmodelTripPlan by viewModels()
    /**
     * This decides whether a picked address becomes the start or the end stop, and is set before
     * DialogChooseMapAddressCompose is shown.
     */
    private var pickingOrigin: Boolean = true

    /**
     * Registered as a field initializer because permission launchers must be registered before the
     * fragment is created; the result goes to onGpsPermissionGranted.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { allowed: Boolean -> onGpsPermissionGranted(allowed) }

    @Inject
    lateinit var cache: CityCache

    private fun dismissDialog() {
        dismiss()
    }

    private fun showErrorMessage(message: ErrorMessage?) {
        if (message == null) return
        showToast(message.getMessage(requireContext()))
        // Clearing the event stops the same toast from showing again when a new view re-observes
        // the LiveData, which replays its last value.
        viewModel.errorMessage.value = null
    }

    private fun showAlertMessage(message: ErrorMessage?) {
        if (message == null) return
        showToast(message.getMessage(requireContext()))
        viewModel.alertMessage.value = null
    }

    private fun onLocationDisabled(disabled: Boolean?) {
        if (disabled == true) {
            // A disabled-location signal triggers a fine-location permission request; if it is
            // granted, onGpsPermissionGranted retries the location click.
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            viewModel.locationDisabled.value = null
        }
    }

    private fun showPointPicker(dialogId: Int?) {
        if (dialogId == null) return
        DialogLocationMapNewCompose.show(childFragmentManager, dialogId)
        // Reset so a recreated view does not reopen the picker from the replayed value.
        viewModel.dialogState.value = null
    }

    /**
     * Unlike the other handlers, this one leaves the result in place, because mapState reads it;
     * the guard below prevents a duplicate dialog instead.
     */
    private fun showSearchResults(result: FoundPathDisplay?) {
        if (result == null) return
        // A results dialog restored with the fragment already shows this result.
        if (childFragmentManager.fragments.any { f -> f is SearchResultsMapDialog }) return
        SearchResultsMapDialog.show(childFragmentManager)
    }

    private fun onGpsPermissionGranted(granted: Boolean) {
        if (granted) {
            viewModel.onLocationClick()
        }
    }

    /**
     * Passed to tripPlanScreen as its callback; the flag must be set before the chooser opens
     * because onSelectionChanged reads it to pick the start or end stop.
     */
    fun setPickingOrigin(isOrigin: Boolean) {
        pickingOrigin = isOrigin

        DialogChooseMapAddressCompose
            .show(childFragmentManager, false, getString(if (isOrigin) R.string.f_maps_navigation_point_a_hint else R.string.f_maps_navigation_point_b_hint))
    }


    private fun showToast(message: String) {
        // If the fragment is detached, context is null and the toast is silently skipped.
        context
            ?.let {
                Toast.makeText(it, message, Toast.LENGTH_LONG).show()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MainDialogWide)
        viewModel.setCurrentLocation(
            currentLocationName = getString(R.string.label_current_location),
            addressFallback = getString(R.string.label_selected_location),
        )
        val poiId = arguments?.getLong(POI_ID_ARG) ?: 0L
        // Skipped on restore so the POI is not reapplied over stops the user may have changed; a
        // null cache result or no matching id leaves the stops untouched.
        if (poiId != 0L && savedInstanceState == null) {
            cache.getItems(viewModel.config.cityId, false)
                ?.firstOrNull { it.id == poiId }
                ?.let {
                    viewModel.setStopFromPoi(it)
                }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        // Disposes the composition together with the fragment's view, which can be destroyed and
        // recreated while the fragment lives.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme(viewModel.settings.themeMode()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppTheme.colors.surface),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    DialogHeader(
                        title = getString(R.string.f_maps_title),
                        onClose = { dismissDialog() },
                    )
                    tripPlanScreen(
                        viewModel,
                        viewLifecycleOwner,
                        this@DialogTripPlanCompose::setPickingOrigin,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1F),
                    )
                }
            }
        }
    }

    /**
     * Suspend lookup that the point-picker dialog uses to load the point for its dialog id.
     */
    override suspend fun fetchPoint(id: Int) = viewModel.getLocationForDialog(id)

    override fun onPointSelected(id: Int, point: MapAddress) = viewModel.onLocationDialogDone(id, point)

    override fun onSelectionChanged(items: List<MapAddress>) {
        // Only the first chosen address is used; an empty selection changes nothing.
        val address = items.firstOrNull() ?: return
        if (pickingOrigin) {
            viewModel.setStartStop(address)
        } else {
            viewModel.setEndStop(address)
        }
    }

    override val mapState: FoundPathDisplay?
        get() = viewModel.searchResult.value
    /**
     * Both accessors return the same container.
     */
    override fun getMapProvider(): RouteContainer? = viewModel.container.value
    override fun getMapContainer(): RouteContainer? = viewModel.container.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicates.
        viewModel.errorMessage.observe(viewLifecycleOwner, ::showErrorMessage)
        viewModel.alertMessage.observe(viewLifecycleOwner, ::showAlertMessage)
        viewModel.locationDisabled.observe(viewLifecycleOwner, ::onLocationDisabled)
        viewModel.dialogState.observe(viewLifecycleOwner, ::showPointPicker)
        viewModel.searchResult.observe(viewLifecycleOwner, ::showSearchResults)
    }


    override fun getSelectedAddresses(): List<MapAddress> {
        // Groups are sorted by displayName, so entries named "B" and "A" come back as "A", "B"; a
        // null container gives an empty list.
        return viewModel.container.value?.getGroupsById()?.values?.toList()?.sortedWith { a, b -> compareValues(a.displayName, b.displayName) }.orEmpty()
    }
}
