/*
 * Hosts a Compose home screen inside a fragment: onCreateView returns a ComposeView that draws a
 * top bar and a three-column grid fed by the view model's tiles LiveData. Clicks on the bar go
 * straight to the shell listener found in onAttach. Clicks on a tile go through onTileClick, which
 * either shows a dialog on the child fragment manager or asks the shell to open a screen. The
 * listener must be set before any click, so the fragment can attach only to a host that implements
 * it.
 */
package jalladex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import app.api.QrUiState
import app.auth.SettingsStore
import app.maps.di.DialogTripPlanCompose
import app.billet.theme.BilletTheme
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import javax.inject.Inject
import menu.tiles.MenuTile
import menu.tiles.ServiceRef
import messaging.DensityUtils

/**
 * The home screen of the main shell: a top bar (drawer, language, news) over the grid of tiles
 * that ViewmodelTilesSa builds. A tile opens its screen through the shell.
 */
@AndroidEntryPoint(Fragment::class)
class FragmentTilesSaCompose : Hilt_FragmentTilesSaCompose(), MapTrackDialogFragment.MapTrackListener {

    /**
     * Injected; read for the dark-theme flag both by the theme wrapper and by each tile's bitmap
     * choice.
     */
    @Inject lateinit var settings: SettingsStore

    private lateinit var mListener: ListenerFragmentMain
    private val viewModel: ViewmodelTilesSa by viewModels()

    companion object {
        fun newInstance(): FragmentTilesSaCompose = FragmentTilesSaCompose()

        /** Tiles are keyed by id in the grid, as MenuTile equality is by id. */
        fun tileKey(tile: MenuTile): Any = tile.id
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment, so when both implement the listener
        // the activity wins. A host with neither fails here at attach rather than at the first
        // click.
        mListener = context as? ListenerFragmentMain
            ?: parentFragment as? ListenerFragmentMain
            ?: throw RuntimeException(
                FragmentTilesSaCompose::class.simpleName +
                    " can be attached only to " + ListenerFragmentMain::class.simpleName + " implementation."
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition follows the view's lifecycle, not the fragment's. It is torn down when
        // the view is destroyed while the fragment stays on the back stack, and built again with
        // the next view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            BilletTheme(settings.isDarkTheme()) {
                TilesSaContent()
            }
        }
    }

    private fun onTileClick(tile: MenuTile) {
        // Map and trip-plan tiles show dialogs owned by this fragment's child manager, and the
        // other handled types go through the shell. A banner click does nothing while there is no
        // current banner, and a link that fails to open passes its error text to showError. Types
        // with no branch, such as J0, are only logged.
        when (tile.type) {
            ServiceRef.NAVIGATE_ROUTES_MAP_TRACK -> MapTrackDialogFragment.show(childFragmentManager)
            ServiceRef.NAVIGATE_TRIP_PLAN -> DialogTripPlanCompose.show(childFragmentManager)
            ServiceRef.NAVIGATE_MAPS_POI -> mListener.openScreen(QrUiState.POI_SA, false)
            ServiceRef.NAVIGATE_MAP_IMAGE -> mListener.openScreen(QrUiState.PATH_MAP_IMAGE, false)
            ServiceRef.F0 -> mListener.openScreen(QrUiState.PRICES_AND_TIMES, false)
            // A banner's item opens its link (the catalog subtitle).
            ServiceRef.AD_BANNER -> viewModel.currentBanner?.let { banner ->
                DensityUtils.openUrl(requireContext(), banner.subtitle)?.let { mListener.showError(it) }
            }
            else -> UtilsKt.logger.d("----- Tile ${tile.type.name} not processed")
        }
    }

    /**
     * The tiles screen takes no step when the map dialog closes.
     */
    override fun onTrackDismissed() {}

    @Composable
    fun TilesSaContent() {
        // The LiveData is turned into a Flow once and held by remember, so recomposition does not
        // subscribe again. The grid starts from an empty list until the first value arrives.
        val tiles by remember { viewModel.tiles.asFlow() }.collectAsState(emptyList())
        val dark = settings.isDarkTheme()
        Column(Modifier.fillMaxSize()) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The drawer belongs to the shell, so the menu button only asks the listener to
                // open it.
                IconButton(onClick = { mListener.openDrawer() }) {
                    Icon(Icons.Filled.Menu, null, tint = colorResource(R.color.colorSaInputText))
                }
                Spacer(Modifier.weight(1f))
                IconButton(
                    onClick = { mListener.openScreen(QrUiState.ACTION_CHOOSE_LANGUAGE, false) },
                    content = TilesSaComposableSingletons.languageIconLambda
                )
                IconButton(
                    onClick = { mListener.openScreen(QrUiState.NEWS_LIST, false) },
                    content = TilesSaComposableSingletons.notificationIconLambda
                )
            }
            // Three fixed columns: seven tiles, for example, fill two full rows and put one tile
            // on a third.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Keys come from tileKey, so each id may appear only once in the list, since
                // Compose rejects duplicate keys. Stable keys keep a tile's state with it when the
                // list changes.
                items(tiles, key = ::tileKey) { tile ->
                    TileItem(tile, dark)
                }
            }
        }
    }

    @Composable
    private fun TileItem(tile: MenuTile, dark: Boolean) {
        Column(
            Modifier.clickable { onTileClick(tile) },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A tile without a bitmap for the current theme shows only its title. A bitmap fills
            // the column width and is kept square, scaled to fit.
            tile.getBitmap(dark)?.let {
                Image(
                    it.asImageBitmap(),
                    null,
                    Modifier.fillMaxWidth().aspectRatio(1f),
                    contentScale = ContentScale.Fit
                )
            }
            (tile.customName ?: stringResource(tile.type.titleRes)).let {
                // A custom name from the configuration wins over the service's title, and long
                // titles wrap to at most two lines.
                Text(
                    it,
                    Modifier.padding(top = 4.dp),
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
