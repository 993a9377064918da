/*
 * Shows a map in a dialog: a themed header above a StopAttributeQueries child fragment. It reports
 * map readiness and dismissal to a host that must implement MapTrackListener. The host is resolved
 * in onAttach, the point id is read from arguments in onCreate, and the Compose content is built
 * in onCreateView. The child calls back through StopAttributeQueries.Listener to highlight the
 * point's item from the city cache, show errors as toasts, or close the dialog, which also
 * notifies the host.
 */
package jalladex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.api.CityCache
import app.auth.AppConfig
import app.auth.SettingsStore
import app.billet.theme.AppTheme
import app.billet.theme.BilletTheme
import app.billet.theme.forFlavor
import hilt.StopAttributeQueries
import app.ui.components.DialogHeader
import app.ui.components.EmbeddedFragmentHost
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class MapTrackDialogFragment : Hilt_MapTrackDialogFragment(), StopAttributeQueries.Listener {

    private lateinit var mListener: MapTrackListener
    /**
     * Point id taken from ARG_ID_POI. It stays 0 when no id was given, because show stores 0 for a
     * null id.
     */
    private var poiId = 0L

    @Inject
    lateinit var settings: SettingsStore

    @Inject
    lateinit var cache: CityCache

    @Inject
    lateinit var config: AppConfig

    /**
     * Callbacks to the hosting activity or parent fragment. onMapReady has an empty default body,
     * so hosts must implement only onTrackDismissed.
     */
    interface MapTrackListener {

        fun onMapReady() {

        }

        fun onTrackDismissed()
    }

    companion object MapTrackDialogLauncher {
        const val ARG_ID_POI = "ARG_ID_POI"

        /**
         * Packs the id into arguments so it is kept across recreation, and adds the dialog with
         * the class's qualified name as its tag.
         */
        fun show(fm: FragmentManager, idPoi: Long? = null) {
            MapTrackDialogFragment().also {
                it.arguments = Bundle().apply {
                    putLong(ARG_ID_POI, idPoi ?: 0L)
                }
            }.show(fm, MapTrackDialogFragment::class.qualifiedName)
        }

        /**
         * Passed as a factory lambda, so each call builds a new StopAttributeQueries.
         */
        private fun newFragmentInstance(): Fragment {
            return StopAttributeQueries()
        }

        /**
         * The theme flavor comes from the stored brand, read when the content composes after the
         * fragment is attached.
         */
        @Composable
        fun DialogContent(dialog: MapTrackDialogFragment) {
            BilletTheme(
                flavor = forFlavor(dialog.settings.getBrand())
            ) {
                MapTrackContent(dialog)
            }
        }

        @Composable
        fun MapTrackContent(dialog: MapTrackDialogFragment) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                DialogHeader(
                    title = dialog.getString(R.string.f_maps_title),
                    onClose = { dialog.dismiss() },
                    modifier = Modifier.background(AppTheme.colors.headerBackground)
                )
                // weight(1f) lets the child container fill the height left below the header inside
                // the Column.
                EmbeddedFragmentHost(
                    dialog.childFragmentManager,
                    R.id.container_content, { newFragmentInstance() },
                    Modifier.fillMaxHeight()
                        .weight(1f)
                )
            }
        }
    }

    /**
     * Looks up the city's cached items and highlights the first one whose id equals poiId. If the
     * cache returns null or has no match, nothing is highlighted.
     */
    override fun highlightTrack(content: StopAttributeQueries) {
        cache.getItems(config.cityId, false)
            ?.firstOrNull() { it.id == poiId }?.let {
                content.highlightItem(it)
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is checked before parentFragment, so an activity listener wins when both
        // implement the interface. When neither does, attaching throws.
        mListener = when {
            context is MapTrackListener -> context
            parentFragment is MapTrackListener -> parentFragment as MapTrackListener
            else -> throw RuntimeException(
                "${MapTrackDialogFragment::class.simpleName} can be attached only to " +
                    "${MapTrackListener::class.simpleName} implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MainDialogWide)
        poiId = arguments?.getLong(ARG_ID_POI) ?: 0L
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                DialogContent(this@MapTrackDialogFragment)
            }
        }
    }

    /**
     * context is null once the fragment is detached, so errors arriving then show no toast.
     */
    override fun showError(error: String) {
        context?.let {
            Toast.makeText(it, error, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Dismisses first, then tells the host that the track dialog closed.
     */
    override fun onDismissed() {
        dismiss()
        mListener.onTrackDismissed()
    }

    /**
     * Runs on every resume, so the host may get onMapReady more than once.
     */
    override fun onResume() {
        super.onResume()
        mListener.onMapReady()
    }
}
