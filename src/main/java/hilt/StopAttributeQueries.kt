package hilt

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.hilt.MapOptions
import app.hilt.MapOptionsDialog
import app.hilt.MapViewModel
import app.maps.compose.MapStdScreen
import app.poi.PoiItem
import dagger.hilt.android.AndroidEntryPoint

/**
 * The city map (routes, stops, vehicles) as a plain fragment, for a host that puts its own header
 * above it (MapTrackDialogFragment). The host is asked to highlight its item once the routes are
 * loaded, and is told of errors and of the map being closed.
 */
@AndroidEntryPoint(Fragment::class)
class StopAttributeQueries : Hilt_StopAttributeQueries(), MapOptionsDialog.Listener {

    interface Listener {
        fun highlightTrack(content: StopAttributeQueries)
        fun showError(error: String)
        fun onDismissed()
    }

    private val viewModel: MapViewModel by viewModels()
    private lateinit var mListener: Listener
    private var trackHighlighted = false

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> viewModel.onPermissionResult(granted) }

    fun highlightItem(poi: PoiItem) {
        viewModel.selectPoi(poi)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting dialog is the parent fragment; an activity may host the map directly.
        mListener = parentFragment as? Listener ?: context as? Listener
            ?: throw RuntimeException("${StopAttributeQueries::class.simpleName} can be attached only to " +
                "${Listener::class.simpleName} implementation.")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            MapStdScreen(viewModel, viewLifecycleOwner, { mListener.onDismissed() }, Modifier.fillMaxSize())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            error?.let {
                mListener.showError(it.asString(requireContext()))
                // Cleared so a recreated view does not show it again.
                viewModel.errorEvent.value = null
            }
        }
        viewModel.locationPermissionDenied.observe(viewLifecycleOwner) { denied ->
            if (denied == true) {
                permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                viewModel.locationPermissionDenied.value = null
            }
        }
        viewModel.mapOptions.observe(viewLifecycleOwner) { options ->
            options?.let {
                MapOptionsDialog.show(childFragmentManager, it)
                viewModel.mapOptions.value = null
            }
        }
        // The host highlights its item once, when the routes first arrive.
        viewModel.routeContainerState.observe(viewLifecycleOwner) { routes ->
            if (routes != null && !trackHighlighted) {
                trackHighlighted = true
                mListener.highlightTrack(this)
            }
        }
    }

    override fun onOptionsApplied(options: MapOptions) {
        viewModel.applyMapOptions(options)
    }
}
