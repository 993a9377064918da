/*
 * Shows the routes of a finished trip search in a dialog: a map on top and a list of route cards
 * below, both built with Compose inside a ComposeView. The host, either the activity or the parent
 * fragment, supplies the search result, and plans() sorts it by duration, so list positions and
 * the selected index refer to that sorted order. The map arrives asynchronously: its ready
 * callback stores the map and draws whichever plan is selected, and each card click updates the
 * selected index and redraws. Only one route's overlays are on the map at a time, because showPlan
 * hides the previous ones before adding new ones.
 */
package app.hilt

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.auth.AppConfig
import app.billet.theme.BilletTheme
import app.maps.compose.MapHostView
import app.transit.BitmapRenderer
import app.transit.RouteContainer
import app.transit.RoutePlan
import app.transit.TransitLeg
import app.ui.components.DialogHeader
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * The routes a trip search found: a map with the chosen route drawn on it, and the list of routes
 * (times, duration, the lines ridden). The host hands the search result over as [MapStateProvider].
 */
@AndroidEntryPoint(DialogFragment::class)
class SearchResultsMapDialog : Hilt_SearchResultsMapDialog() {

    /** What the host offers: the found routes and the city's routes and stops. */
    interface MapStateProvider {
        /**
         * Null when there is no result; plans() then yields an empty list, so no card is shown and
         * nothing is drawn.
         */
        val mapState: FoundPathDisplay?
        fun getMapContainer(): RouteContainer?
    }

    @Inject
    lateinit var config: AppConfig

    /**
     * Handed to each RouteOverlays built in showPlan.
     */
    @Inject
    lateinit var bitmapCache: BitmapRenderer

    /**
     * Set in onAttach; as with any unset lateinit, a read before attachment throws.
     */
    private lateinit var mListener: MapStateProvider
    /**
     * Null until MapHostView reports the map ready; showPlan does nothing while it is null.
     */
    private var googleMap: GoogleMap? = null
    /**
     * The overlays currently on the map, kept so that the next showPlan can hide them first.
     */
    private var overlays: RouteOverlays? = null
    /**
     * Index into the duration-sorted list from plans(), so 0 selects the shortest route. Because
     * it is Compose state, a change recomposes the cards and the highlight border moves.
     */
    private val selected = mutableIntStateOf(0)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tries the activity first, then the parent fragment. A host that is neither fails here at
        // attach time rather than at the first read of mListener.
        mListener = context as? MapStateProvider
            ?: parentFragment as? MapStateProvider
            ?: throw RuntimeException(
                "${SearchResultsMapDialog::class.simpleName} can be attached only to " +
                    "${MapStateProvider::class.simpleName} implementation."
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MainDialogWide)
    }

    /** The found routes, shortest first. */
    private fun plans(): List<RoutePlan> =
        mListener.mapState?.path.orEmpty().sortedBy { it.totalDuration }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the
            // composition does not outlive the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BilletTheme {
                    // Read during composition, so the list, the map callback and the click
                    // handlers all index the same sorted list.
                    val plans = plans()
                    Column(modifier = Modifier.fillMaxSize()) {
                        DialogHeader(title = stringResource(R.string.trip_plan), onClose = { dismiss() })
                        // The map can become ready after the first composition, so its callback
                        // draws the current selection itself. getOrNull skips the draw when there
                        // are no plans.
                        MapHostView(
                            modifier = Modifier.fillMaxWidth().height(240.dp),
                            onMapReady = { map ->
                                googleMap = map
                                plans.getOrNull(selected.intValue)?.let { showPlan(it) }
                            }
                        )
                        LazyColumn(
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            contentPadding = PaddingValues(16.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            itemsIndexed(plans) { index, plan ->
                                PlanCard(plan, index == selected.intValue) {
                                    // The state is set before drawing, so the highlighted card and
                                    // the drawn route stay in step.
                                    selected.intValue = index
                                    showPlan(plan)
                                }
                            }
                        }
                    }
                }
            }
        }

    /** Draws one route on the map in place of the one shown before, and frames it. */
    private fun showPlan(plan: RoutePlan) {
        // Before the map is ready this returns; onMapReady later draws the selection.
        val map = googleMap ?: return
        overlays?.hideSegments()
        overlays = RouteOverlays(map, plan, bitmapCache).also { it.showSegments() }
        // A route without bounds leaves the camera where it is; 48 is the padding in pixels around
        // the framed bounds.
        plan.getBounds()?.let { map.animateCamera(CameraUpdateFactory.newLatLngBounds(it, 48)) }
    }

    @Composable
    private fun PlanCard(plan: RoutePlan, isSelected: Boolean, onClick: () -> Unit) {
        // Times are shown as 24-hour hours and minutes, for example 7:05 pm as 19:05.
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        Card(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            border = if (isSelected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null
        ) {
            Column(modifier = Modifier.padding(12.dp)) {
                Text(
                    text = "${format.format(plan.startTime)} - ${format.format(plan.endTime)}",
                    style = MaterialTheme.typography.titleMedium
                )
                // The duration serves both as the plural quantity and as the number put into the
                // text, so a duration of 1 picks the singular form.
                Text(
                    text = pluralStringResource(R.plurals.minutes, plan.totalDuration, plan.totalDuration),
                    style = MaterialTheme.typography.bodyMedium
                )
                // The lines ridden, in order; a route on foot only shows no line.
                val lines = plan.steps.filterIsInstance<TransitLeg>().map { it.fromStop.route.shortName }
                if (lines.isNotEmpty()) {
                    Text(
                        text = lines.joinToString(" > "),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }

    companion object {
        fun show(fm: FragmentManager) {
            // The qualified class name serves as the fragment tag.
            SearchResultsMapDialog().show(fm, SearchResultsMapDialog::class.qualifiedName)
        }
    }
}
